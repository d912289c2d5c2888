/*
 * Keeps a context and a ResultCallback and passes each response to the callback's onSuccess or
 * onFail. setResultCallbackListener must be called first, since both methods call mCallback
 * without a null check.
 */
package com.prireza.kindergartenteacher.base;

import android.content.Context;

import com.prireza.kindergartenteacher.callback.ResultCallback;

/**
 * Model的基类。
 */

public class BaseModel<T extends BaseData> {
    private Context mContext;
    private ResultCallback mCallback;

    public BaseModel(Context context) {
        mContext=context;
    }
    public void setResultCallbackListener(ResultCallback callbackListener){
        mCallback=callbackListener;
    }

    /**
     * Returns the context passed to the constructor, which need not be an Activity.
     */
    public Context getActivity(){
        return mContext;
    }

    public void onSuccess(T response){
        mCallback.onSuccess(response);
    }
    public void onFail(T response){
        mCallback.onFail(response);
    }


}
