/*
 * Runs the login flow as one RxJava chain: a login request, then, after a successful login, a
 * school lookup using the open and token ids it returned. One ProgressDialog covers both requests.
 * The session ids are saved to BaseApplication statics and to the preferences editor before the
 * second request starts. Callers get the school result through BaseModel's onSuccess, or through
 * onFail with the response, or null on errors.
 */
package com.prireza.kindergartenteacher.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiException;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseModel;
import com.prireza.kindergartenteacher.bean.LoginData;
import com.prireza.kindergartenteacher.bean.SchoolData;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.prireza.kindergartenteacher.helper.EncryptionHelper;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.helper.TimeHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginModel extends BaseModel<BaseData> {

    /**
     * Built once per model and non-cancelable, so the user cannot dismiss it while a request is
     * running.
     */
    private ProgressDialog mProgress;
    public LoginModel(Context activity) {
        super(activity);
        mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage(activity.getString(R.string.load));
        mProgress.setCancelable(false);
    }

    public void onLogin(final String account, final String password) {
        mProgress.show();
        // The first argument is an uppercase MD5 of the current Unix timestamp joined to a fixed
        // string, recomputed on every call. The password is sent as its uppercase MD5, and "1" and
        // CommonUtil.getmStamp() are passed through as-is.
        Api.getInstance().Login(EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "ABC123456").toUpperCase(),
                account, EncryptionHelper.getMd5(password).toUpperCase(), "1", CommonUtil.getmStamp())
                .flatMap(new Func1<BaseData<LoginData>, Observable<BaseData<SchoolData>>>() {
                    @Override
                    public Observable<BaseData<SchoolData>> call(BaseData<LoginData> loginDataBaseData) {
                        Observable<BaseData<SchoolData>> observable;
                        // Any reason other than REQUEST_OK becomes an ApiException error, so
                        // GetSchool is skipped and the subscriber's onError runs.
                        if (ApiStatus.REQUEST_OK == loginDataBaseData.getReason()) {
                            // Only the first element of the data array is used; an empty array
                            // throws inside flatMap, and RxJava delivers that to onError as the
                            // unknown-error case.
                            LoginData loginData = loginDataBaseData.getData()[0];
                            BaseApplication.setOpenId(loginData.getOpen_id());
                            BaseApplication.setTokenId(loginData.getToken_id());
                            // A failure while saving preferences, for example from encrypt, is
                            // only logged; the chain still goes on to the school request.
                            try {
                                SharedPreferences.Editor editor = PreferencesHelper.getAppEditor(getActivity());
                                editor.putString("user", loginData.getUserCode());
                                editor.putString("open", loginData.getOpen_id());
                                editor.putString("admin",loginData.getIsAdmin());
                                editor.putString("salesman",loginData.getSalesman());
                                editor.putString("token", loginData.getToken_id());
                                editor.putString("name", account);
                                // The password is stored encrypted with the key from
                                // BaseApplication.getsPassword(), not as the MD5 sent to the
                                // server.
                                editor.putString("pass", EncryptionHelper.encrypt(BaseApplication.getsPassword(),password));
                                editor.putBoolean("state", true);
                                // commit writes synchronously; this flatMap runs on the io
                                // scheduler, so it does not block the main thread.
                                editor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            observable = Api.getInstance().GetSchool(loginData.getOpen_id(), loginData.getToken_id(), Api.getTimeStamp());
                        } else {
                            mProgress.dismiss();
                            // The ApiException carries the server's reason code; its message is
                            // what the ApiException branch of onError shows.
                            observable = Observable.error(new ApiException(loginDataBaseData.getReason()));
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 结果判断
                .subscribe(new Subscriber<BaseData<SchoolData>>() {
                    @Override
                    public void onCompleted() {
                        mProgress.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgress.dismiss();
                        // Timeouts and refused connections share network_err, HTTP error statuses
                        // show service_err, and anything else falls to unknown_err.
                        if (e instanceof SocketTimeoutException) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                        } else if (e instanceof ConnectException) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                        } else if (e instanceof HttpException) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.service_err), Toast.LENGTH_SHORT).show();
                        } else if (e instanceof ApiException) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.unknown_err), Toast.LENGTH_SHORT).show();
                        }
                        // Error paths pass null to onFail, while a non-OK school response below
                        // passes the response itself.
                        onFail(null);
                    }

                    @Override
                    public void onNext(BaseData<SchoolData> schoolDataBaseData) {
                        // The school response has its own reason check, separate from the login
                        // check in flatMap.
                        if (ApiStatus.REQUEST_OK == schoolDataBaseData.getReason()) {
                            onSuccess(schoolDataBaseData);
                        } else {
                            onFail(schoolDataBaseData);
                        }
                    }
                });
    }
}
