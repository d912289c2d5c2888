/*
 * Gson-mapped response envelope that holds a status code and an array of payload items of type T.
 */
package com.prireza.kindergartenteacher.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器返回数据的封装：reason为状态码（100为成功），data为数据数组
 */

public class BaseData<T> implements Serializable {
    private int reason;

    /**
     * alternate lets Gson accept the key as either "data" or "Data".
     */
    @SerializedName(value = "data", alternate = {"Data"})
    private T[] data;

    public int getReason() {
        return reason;
    }

    public T[] getData() {
        return data;
    }
}
