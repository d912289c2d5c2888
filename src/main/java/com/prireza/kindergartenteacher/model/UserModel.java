/*
 * Handles the account-side server calls: loading the user, changing the password, logging out,
 * fetching the server timestamp, checking for an app update and replacing a picture. Results go to
 * the onSuccess/onFail callbacks from BaseModel. Most calls go through Api.baseRequestAction. The
 * timestamp request instead builds its own Retrofit client and uses a plain Callback, and getUser
 * saves two flags from the response into app preferences before reporting success.
 */
package com.prireza.kindergartenteacher.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiServer;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseModel;
import com.prireza.kindergartenteacher.base.BaseSubscriber;
import com.prireza.kindergartenteacher.base.ProgressSubscriber;
import com.prireza.kindergartenteacher.bean.AppInfoData;
import com.prireza.kindergartenteacher.bean.TimerStampData;
import com.prireza.kindergartenteacher.bean.UserData;
import com.prireza.kindergartenteacher.helper.Base64Helper;
import com.prireza.kindergartenteacher.helper.EncryptionHelper;
import com.prireza.kindergartenteacher.helper.ImageHelper;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.helper.TimeHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserModel extends BaseModel<BaseData> {


    public UserModel(Context context) {
        super(context);
    }

    /**
     * When the reason is REQUEST_OK, the first user record's admin and salesman values are stored
     * before listeners are notified.
     */
    public void getUser(String openId, String tokenId) {
        Api.baseRequestAction(Api.getInstance().GetUser(
                openId,
                tokenId
        ), new BaseSubscriber<BaseData<UserData>>(getActivity()) {
            @Override
            public void onNext(BaseData<UserData> userDataBaseData) {
                if (ApiStatus.REQUEST_OK == userDataBaseData.getReason()) {
                    // commit writes synchronously, so a listener reading these preferences in
                    // onSuccess already sees the new values.
                    SharedPreferences.Editor editor = PreferencesHelper.getAppEditor(UserModel.this.getActivity());
                    editor.putString("admin", userDataBaseData.getData()[0].getIsAdmin());
                    editor.putString("salesman", userDataBaseData.getData()[0].getSalesman());
                    editor.commit();
                    UserModel.this.onSuccess(userDataBaseData);
                } else {
                    UserModel.this.onFail(userDataBaseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                UserModel.this.onFail(null);
            }
        });
    }

    /**
     * 修改密码
     * @param oldPass
     * @param newPass
     */
    public void onEditPassword(String oldPass, String newPass) {
        // Both passwords are sent as uppercase MD5 hex digests rather than as plain text; the open
        // id and token come from BaseApplication.
        Api.baseRequestAction(Api.getInstance().onEditPassword(
                BaseApplication.getOpenId(),
                BaseApplication.getTokenId(),
                EncryptionHelper.getMd5(oldPass).toUpperCase(),
                EncryptionHelper.getMd5(newPass).toUpperCase()),
                new ProgressSubscriber<BaseData>(getActivity()) {
                    @Override
                    public void next(BaseData data) {
                        if (ApiStatus.REQUEST_OK == data.getReason()) {
                            UserModel.this.onSuccess(data);
                        } else {
                            UserModel.this.onFail(data);
                        }
                    }
                });
    }

    /**
     * 登出
     *
     * @param openId
     */
    public void onOut(String openId) {
        // The open id is read from BaseApplication, and onSuccess is called whatever reason the
        // server returns.
        Api.baseRequestAction(Api.getInstance().Out(BaseApplication.getOpenId()), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData data) {
                UserModel.this.onSuccess(data);
            }
        });
    }

    public void getServiceTimer() {
        // Builds a separate Retrofit client on Api.BASE_URL with a Gson converter, bypassing
        // Api.baseRequestAction and its subscribers.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServer service = retrofit.create(ApiServer.class);
        // Sends the device's current Unix timestamp as a string.
        Call<BaseData<TimerStampData>> call = service.getTimeStamp(String.valueOf(TimeHelper.getUnixTimestamp()));

        call.enqueue(new Callback<BaseData<TimerStampData>>() {
            @Override
            public void onResponse(Call<BaseData<TimerStampData>> call, Response<BaseData<TimerStampData>> response) {
                // A missing body or a reason other than REQUEST_OK goes to onFail, which receives
                // the body as is, possibly null.
                if (response.body() != null && ApiStatus.REQUEST_OK == response.body().getReason()) {
                    UserModel.this.onSuccess(response.body());
                } else {
                    UserModel.this.onFail(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseData<TimerStampData>> call, Throwable t) {
                // A network or conversion failure reports onFail(null), with the Throwable
                // dropped.
                UserModel.this.onFail(null);
            }
        });
    }

    /**
     * 获取app更新
     */
    public void getAppUpdate() {
        // The signature sent is the uppercase MD5 of the current Unix timestamp joined to a fixed
        // string, so it changes with every second.
        Api.baseRequestAction(Api.getInstance().getAppUpdate("3", EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "APP_SECRET_PLACEHOLDER").toUpperCase()), new BaseSubscriber<BaseData<AppInfoData>>(getActivity()) {
            @Override
            public void onNext(BaseData<AppInfoData> baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    UserModel.this.onSuccess(baseData);
                } else {
                    UserModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                UserModel.this.onFail(null);
            }
        });
    }

    /**
     * 上传图片
     * @param uri
     * @param type
     */
    public void replacePicture(Uri uri, String type) {
        // The picture is decoded from the Uri and Base64-encoded before the request is made; type
        // is forwarded unchanged.
        Bitmap bitmap = ImageHelper.getBitmapFormUri(getActivity(), uri);
        String imgStr = Base64Helper.bitmapToBase64(bitmap);
        Api.baseRequestAction(Api.getInstance().onReplacePicture(BaseApplication.getOpenId(), BaseApplication.getTokenId(), imgStr, type), new BaseSubscriber<BaseData>(getActivity()) {
            @Override
            public void onNext(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    UserModel.this.onSuccess(baseData);
                } else {
                    UserModel.this.onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                UserModel.this.onFail(null);
            }
        });
    }
}
