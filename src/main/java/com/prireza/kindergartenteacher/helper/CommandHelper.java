/*
 * Holds the JSON command texts sent to a camera. Some are fixed string constants: resolution
 * presets, pan-tilt stop, parameter queries and the RTMP address request. Others are built on
 * demand by static methods. Each builder fills a small command bean with a numeric cmd code and
 * fields, then serializes it with a new Gson instance, so the field names and layout of the output
 * follow the bean classes. The three resolution constants share cmd 13 and differ only in bit rate
 * and size: 640x360 at 256, 1280x720 at 512 and 320x180 at 128.
 */
package com.prireza.kindergartenteacher.helper;

import com.google.gson.Gson;

/**
 * Command helper
 * 摄像机相关命令接口
 */

public class CommandHelper {

    /**
     * 设置高清指令
     */
    public static final String Set_High_Definition = "{\"cmd\":13,\"channel_id\": 0," +
            "\"bit_rate\":256,\"fps\":12,\"qos\":1,\"key_frame_interval\":64," +
            "\"height\":360,\"width\":640 }";

    /**
     * 设置超清指令
     */
    public static final String Set_Super_Definition = "{\"cmd\":13,\"channel_id\": 0," +
            "\"bit_rate\":512,\"fps\":12,\"qos\":1,\"key_frame_interval\":64," +
            "\"height\":720,\"width\":1280}";

    /**
     * 设置流畅指令
     */
    public static final String Set_Smooth_Definition = "{\"cmd\":13,\"channel_id\": 0," +
            "\"bit_rate\":128,\"fps\":12,\"qos\":1,\"key_frame_interval\":64," +
            "\"height\":180,\"width\":320 }";

    /**
     * 云台停止转动
     */
    public static final String YunTai_Move_Stop = "{\"cmd\": 25,\"channel_id\": 0, " +
            "\"function\": 7, \"control\": 0, \"param\": 0}";
    /**
     * 摄像机参数获取指令
     */
    public static final String Get_Video_Parameter = "{\"cmd\":12,\"channel_id\": 0}";
    /**
     * 获取可用清晰度
     */
    public static final String Get_Resolution_List = "{\"cmd\":14}";

    /**
     * 获取rtmp url
     */
    public static final String Get_Rtmp_Url = "{\"cmd\":40,\"channel_id\": 0,\"dev_type\":1 }";

    /**
     * 获取rtmp url
     */
    public static String getRtmpUrlCmd() {
        String userCmd;
        RtmpUrlCmdHelper cmdHelper = new RtmpUrlCmdHelper();
        cmdHelper.setCmd(40);
        cmdHelper.setChannel_id(0);
        cmdHelper.setDev_type(1);
        // Sets the same cmd, channel and device-type values as the Get_Rtmp_Url constant, though
        // the spacing of the resulting text may differ.
        userCmd = new Gson().toJson(cmdHelper);
        return userCmd;
    }

    /**
     * 云台控制指令
     */
    public static String getYunTaiCmd(int function, int control) {
        String userCmd;
        YunTaiCmdHelper cmdHelper = new YunTaiCmdHelper();
        cmdHelper.setCmd(25);
        cmdHelper.setChannel_id(0);
        cmdHelper.setFunction(function);
        cmdHelper.setControl(control);
        // param is fixed at 1 here, while the YunTai_Move_Stop constant carries function 7,
        // control 0 and param 0.
        cmdHelper.setParam(1);
        userCmd = new Gson().toJson(cmdHelper);
        return userCmd;
    }

    /**
     * 获取回放命令
     */
    public static String getReplayInfoCmd(int start_time, int end_time) {
        String userCmd;
        ReplayCmdHelper cmdHelper = new ReplayCmdHelper();
        cmdHelper.setCmd(50);
        cmdHelper.setChannel_id(0);
        // Start and end times are passed through unchecked, and the method does not require start
        // to come before end.
        cmdHelper.setStart_time(start_time);
        cmdHelper.setEnd_time(end_time);
        cmdHelper.setDev_type(1);
        userCmd = new Gson().toJson(cmdHelper);
        return userCmd;
    }

    /**
     * 停止回放
     */
    public static String getStopReplayCmd(String replay_url) {
        String userCmd;
        ReplayCmdHelper cmdHelper = new ReplayCmdHelper();
        cmdHelper.setCmd(51);
        cmdHelper.setDev_type(1);
        // Stop and pause identify the replay by its URL and set no channel or time fields. They
        // differ only in the cmd code, 51 versus 52.
        cmdHelper.setReplay_url(replay_url);
        userCmd = new Gson().toJson(cmdHelper);
        return userCmd;
    }

    /**
     * 暂停回放
     */
    public static String getPauseReplayCmd(String replay_url) {
        String userCmd;
        ReplayCmdHelper cmdHelper = new ReplayCmdHelper();
        cmdHelper.setCmd(52);
        cmdHelper.setDev_type(1);
        cmdHelper.setReplay_url(replay_url);
        userCmd = new Gson().toJson(cmdHelper);
        return userCmd;
    }
}
