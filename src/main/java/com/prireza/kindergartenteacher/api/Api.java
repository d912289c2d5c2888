/*
 * Builds one shared Retrofit proxy of ApiServer and offers request helpers around it. The private
 * constructor wires an OkHttp client, carrying BaseInterceptor and a logger, into Retrofit with
 * Gson and RxJava adapters, and getInstance runs that constructor on first use. baseRequestAction
 * runs a proxy's Observable off the main thread. getMap gathers the token id, open id and a
 * server-adjusted timestamp as form fields.
 */
package com.prireza.kindergartenteacher.api;

import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseInterceptor;
import com.prireza.kindergartenteacher.bean.TimerStampData;
import com.prireza.kindergartenteacher.helper.TimeHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Api {

    /**
     * 域名
     */
    public static final String BASE_URL = "https://api.school-app.example/";

    /**
     * 相关API接口的路径地址
     */
    public static final String USER_URL=BASE_URL+"User/";//获取用户的个人信息信息
    public static final String ACTIVITYINFO_URL=BASE_URL+"ActivityInfo/";//获取班级活动
    public static final String COURSE_URL=BASE_URL+"SchoolCurriculumType"; // 获取课程表
    public static final String COURSE_ADD_URL = BASE_URL + "SchoolCurriculumAdd"; //编辑课程表
    public static final String FRIENDS_CIRCLE_URL=BASE_URL+"FriendsCircle/";
    public static final String MYFRIENDSCIRCLE_URL=BASE_URL+"MyFriendsCircle/";
    public static final String FRIECIRRELEASE_URL=BASE_URL+"FrieCirRelease/";
    public static final String FRIECIRDELETE_URL=BASE_URL+"FrieCirDelete/";
    public static final String FRIECIRGIVELIST_URL=BASE_URL+"FrieCirGiveList/";
    public static final String FRIECIRGIVE_URL=BASE_URL+"FrieCirGive/";
    public static final String FRIECIRREPLY_URL=BASE_URL+"FrieCirReply/";
    public static final String FRIECIRCOMREPLY_URL=BASE_URL+"FriCirComReply/";
    public static final String FRIECIRREPLYLIST_URL=BASE_URL+"FrieCirReplyList/";

    /**
     * 默认秘钥key
     */

    public static final String KEY = "YOUR_API_KEY";


    private static final long DEFAULT_TIMEOUT = 15;

    private static ApiServer mApiServer;
    private static Api INSTANCE;
    private Retrofit mRetrofit;

    /**
     * The first call constructs Api, whose constructor fills the static mApiServer; later calls
     * return that same proxy, and INSTANCE only marks that construction has happened.
     */
    public static ApiServer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Api();
        }
        return mApiServer;
    }


    private Api() {
        //获取日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs the request and response lines with timing, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        //设置超时部分
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                addInterceptor(new BaseInterceptor()).
                addNetworkInterceptor(interceptor).
                retryOnConnectionFailure(true).
                connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).
                readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).
                build();

        // The RxJava call adapter is what lets ApiServer methods return Observable; those
        // Observables send nothing until subscribed.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL).build();

        mApiServer = mRetrofit.create(ApiServer.class);
    }

    /**
     * 实际使用及其中的各类订阅的通用封装方法
     *
     * @param observable
     * @param subscriber
     */
    public static <T> void baseRequestAction(Observable<T> observable, Subscriber subscriber) {

        // subscribeOn moves the blocking request onto an IO thread and observeOn delivers each
        // callback on the main thread, so the subscriber may update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static String getTimeStamp() {
        // A failed look-up leaves an interval of 0, so the local time is sent.
        String interval = "0";
        try {
            // A separate Retrofit without the shared client or RxJava adapter is enough here
            // because ApiServer.getTimeStamp returns a plain Call; execute blocks the calling
            // thread until the reply arrives, and only the first element's interval is read.
            interval = new Retrofit.Builder().baseUrl(Api.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiServer.class)
                    .getTimeStamp(String.valueOf(TimeHelper.getUnixTimestamp()))
                    .execute()
                    .body()
                    .getData()[0]
                    .getInterval();

        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The server interval is added to the local Unix time; for an interval of "30" and a local
        // time of 1000 the result is "1030".
        return String.valueOf(Integer.valueOf(interval) + TimeHelper.getUnixTimestamp());
    }

    public static Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("token_id", BaseApplication.getTokenId());
        map.put("open_id", BaseApplication.getOpenId());
        // Each call runs getTimeStamp, so building the map makes one blocking network request.
        map.put("eTime", getTimeStamp());
        return map;
    }
}
