/*
 * Subscriber that shows a ProgressDialog with the load text from subscription until the first
 * item, completion or an error, then passes each item to next. Errors are printed and shown in a
 * toast with their message.
 */
package com.prireza.kindergartenteacher.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.prireza.kindergartenteacher.R;

import rx.Subscriber;

/**
 * 自定义数据加载加载
 */

public abstract class ProgressSubscriber<T> extends Subscriber<T>{
    private Context mContext;
    private ProgressDialog mDialog;

    public ProgressSubscriber(Context context) {
        mContext = context;
        // The dialog is built here with mContext, which must be an Activity context for show to
        // work.
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage(mContext.getString(R.string.load));

    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog.show();
    }

    @Override
    public void onCompleted() {
        mDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        mDialog.dismiss();
        System.out.println(e.getMessage());
        Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(T t) {
        // Dismissing here and again in onCompleted is harmless, since dismissing a dialog that is
        // no longer showing has no effect.
        mDialog.dismiss();
        next(t);
    }
    public abstract void next(T t);
}
