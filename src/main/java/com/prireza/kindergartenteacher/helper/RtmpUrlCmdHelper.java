/*
 * Mutable holder of three int fields (command code, device channel id and device type) that
 * default to 0; the setters store values without any check.
 */
package com.prireza.kindergartenteacher.helper;

public class RtmpUrlCmdHelper {

    private int cmd;          //命令字
    private int channel_id;   //宝贝对应的设备id号
    private int dev_type;     //设备类型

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
}
