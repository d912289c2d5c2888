/*
 * Read-only holder for the server's clock data, with both values kept as strings for callers to
 * parse.
 */
package com.prireza.kindergartenteacher.bean;

/**
 * 服务器时间：Interval为服务器与本地的时间差（秒），NowTime为服务器当前时间
 */

public class TimerStampData {
    private String Interval;
    private String NowTime;

    public String getInterval() {
        return Interval;
    }

    public String getNowTime() {
        return NowTime;
    }
}
