/*
 * A Serializable holder of nine strings for one nested reply entry: portrait URL, name and ID for
 * the UserCom side and for the Reply side, plus ReplyCom, ReplyTime and ReplyCode. ReplyData
 * carries a list of these. It has no constructor of its own, so every field starts null and is
 * filled through setters.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

import java.io.Serializable;

public class ReplyCommdate implements Serializable {
    private String UserComPortraitUrl;
    private String UserComName;
    private String UserComID;
    private String ReplyPortraitUrl;
    /**
     * The field, its getter and its setter all use the spelling ReplyNane, so renaming one means
     * changing all three together.
     */
    private String ReplyNane;
    private String ReplyUserID;
    private String ReplyCom;
    private String ReplyTime;
    private String ReplyCode;

    public String getUserComPortraitUrl() {
        return UserComPortraitUrl;
    }

    public void setUserComPortraitUrl(String UserComPortraitUrl) {
        this.UserComPortraitUrl = UserComPortraitUrl;
    }

    public String getUserComName() {
        return UserComName;
    }

    public void setUserComName(String UserComName) {
        this.UserComName = UserComName;
    }

    public String getUserComID() {
        return UserComID;
    }

    public void setUserComID(String UserComID) {
        this.UserComID = UserComID;
    }

    public String getReplyPortraitUrl() {
        return ReplyPortraitUrl;
    }

    public void setReplyPortraitUrl(String ReplyPortraitUrl) {
        this.ReplyPortraitUrl = ReplyPortraitUrl;
    }

    public String getReplyNane() {
        return ReplyNane;
    }

    public void setReplyNane(String ReplyNane) {
        this.ReplyNane = ReplyNane;
    }

    public String getReplyUserID() {
        return ReplyUserID;
    }

    public void setReplyUserID(String ReplyUserID) {
        this.ReplyUserID = ReplyUserID;
    }

    public String getReplyCom() {
        return ReplyCom;
    }

    public void setReplyCom(String ReplyCom) {
        this.ReplyCom = ReplyCom;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String ReplyTime) {
        this.ReplyTime = ReplyTime;
    }

    public String getReplyCode() {
        return ReplyCode;
    }

    public void setReplyCode(String ReplyCode) {
        this.ReplyCode = ReplyCode;
    }
}
