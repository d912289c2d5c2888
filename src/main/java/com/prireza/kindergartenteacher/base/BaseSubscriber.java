/*
 * RxJava subscriber base for BaseData results in which subclasses implement onNext. onCompleted
 * does nothing. onError shows a toast for network and API failures and then calls handleCompleted,
 * an empty hook that subclasses may override.
 */
package com.prireza.kindergartenteacher.base;

import android.content.Context;
import android.widget.Toast;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.api.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * RxJava的订阅者基类
 */

public abstract class BaseSubscriber<T extends BaseData> extends Subscriber<T> {
    private Context mContext;

    public BaseSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Timeouts, refused connections and HTTP error codes all show the same network_err text;
        // an ApiException shows its own message; any other error shows nothing but still reaches
        // handleCompleted.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(mContext, mContext.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(mContext, mContext.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
        } else if (e instanceof HttpException) {
            Toast.makeText(mContext, mContext.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
        } else if (e instanceof ApiException) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        this.handleCompleted();
    }

    /**
     * Runs only from onError; onCompleted does not call it, so cleanup needed on both paths must
     * also go in onCompleted.
     */
    public void handleCompleted() {

    }

    @Override
    abstract public void onNext(T t);

}
