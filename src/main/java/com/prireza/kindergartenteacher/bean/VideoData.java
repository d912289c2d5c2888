/*
 * Read-only, serializable description of one class camera and its viewing schedule, filled only by
 * deserialization. Every value is a string, so callers parse the weekday list, the H:m:s times and
 * the ToDay flag themselves.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

/**
 * 班级摄像机：名称、摄像机编号（MonitorIP）、开放的星期（如"1|3|5"，1为周一）、
 * 三个开放时段（H:m:s，开始等于结束表示该时段未设置）以及今天是否开放（ToDay，"False"为不开放）
 */
public class VideoData implements Serializable {

    private String eName;
    private String MonitorIP;
    private String eWeek;
    private String Open1;
    private String Close1;
    private String Open2;
    private String Close2;
    private String Open3;
    private String Close3;
    /**
     * OpenTime1 and OpenTime2 are exposed as received. Nothing here ties them to the three
     * Open/Close pairs.
     */
    private String OpenTime1;
    private String OpenTime2;
    private String ToDay;

    public String geteName() {
        return eName;
    }

    public String getMonitorIP() {
        return MonitorIP;
    }

    public String geteWeek() {
        return eWeek;
    }

    public String getOpen1() {
        return Open1;
    }

    public String getClose1() {
        return Close1;
    }

    public String getOpen2() {
        return Open2;
    }

    public String getClose2() {
        return Close2;
    }

    public String getOpen3() {
        return Open3;
    }

    public String getClose3() {
        return Close3;
    }

    public String getOpenTime1() {
        return OpenTime1;
    }

    public String getOpenTime2() {
        return OpenTime2;
    }

    public String getToDay() {
        return ToDay;
    }
}
