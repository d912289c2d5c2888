/*
 * Generic callback that hands back a BaseData result on success or failure.
 */
package com.prireza.kindergartenteacher.callback;

import com.prireza.kindergartenteacher.base.BaseData;

public interface ResultCallback<T extends BaseData> {
    void onSuccess(T result);
    void onFail(T result);
}
