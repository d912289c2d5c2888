/*
 * Callback that receives a loaded response body as a plain Object.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.listener;

public interface IDataRequestListener {
    void loadSuccess(Object body);
}
