/*
 * Serializable holder for one page of a list result: four page counters that start at 0 and an
 * item array that stays null until set.
 */
package com.prireza.kindergartenteacher.base;

import java.io.Serializable;

/**
 * 列表集合的封装
 */

public class BasePagesData<T> implements Serializable {
    private int PageNum = 0;
    private int Page = 0;
    private int DataNum = 0;
    private int PageCount = 0;

    private T[] data;

    public int getPageNum() {
        return PageNum;
    }

    public void setPageNum(int pageNum) {
        PageNum = pageNum;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getDataNum() {
        return DataNum;
    }

    public void setDataNum(int dataNum) {
        DataNum = dataNum;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    /**
     * Returns the stored array itself, so changes made through it reach this object.
     */
    public T[]getData() {
        return data;
    }

    public void setData(T[]data) {
        this.data = data;
    }
}
