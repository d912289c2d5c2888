/*
 * Mutable holder for a replay command: command code, device channel id, device type, start and end
 * time, and replay URL, each with a getter and setter pair; int fields default to 0 and the URL to
 * null.
 */
package com.prireza.kindergartenteacher.helper;

public class ReplayCmdHelper {

    private int cmd;          //人形消息命令字
    private int channel_id;   //宝贝对应的设备id号
    private int dev_type;     //0-9  宝盒，10-19 人形
    private int start_time;   //起始时间
    private int end_time;     //结束时间
    private String replay_url;//回看地址

    public String getReplay_url() {
        return replay_url;
    }

    public void setReplay_url(String replay_url) {
        this.replay_url = replay_url;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public int getStart_time() {
        return start_time;
    }

    /**
     * The setters store values as given, with no range or order check, so end_time may be set
     * below start_time.
     */
    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
}
