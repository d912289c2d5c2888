package com.prireza.kindergartenteacher.base;

import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiServer;
import com.prireza.kindergartenteacher.bean.TimerStampData;
import com.prireza.kindergartenteacher.helper.TimeHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 时间戳验证：向请求追加服务器校正后的时间戳
 */

public class BaseInterceptor implements Interceptor {
    private String mStamp = null;
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Every intercepted request first makes a blocking timestamp call on the calling thread.
        // That call uses a separately built Retrofit instance that has no interceptors.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServer apiServer = retrofit.create(ApiServer.class);

        retrofit2.Call<BaseData<TimerStampData>> call = apiServer.getTimeStamp(String.valueOf(TimeHelper.getUnixTimestamp()));
        retrofit2.Response<BaseData<TimerStampData>> response = call.execute();

        // The interval must parse as an integer, or Integer.valueOf throws NumberFormatException.
        // eTime is the interval plus the local timestamp, so an interval of -30 and a timestamp of
        // 1000 give 970.
        // With no interval in the answer (an error status or no data), the local time is sent.
        BaseData<TimerStampData> body = response.body();
        mStamp = body != null && body.getData() != null && body.getData().length > 0 ? body.getData()[0].getInterval() : "0";
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("eTime", String.valueOf(Integer.valueOf(mStamp) + TimeHelper.getUnixTimestamp()));
        // The method and body are carried over unchanged. Only the URL gains eTime.
        Request newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .url(urlBuilder.build())
                .build();
        return chain.proceed(newRequest);
    }
}
