/*
 * Holds a user's eCode, nickname and avatar string, for use by FabulousData, FriendsCircleData and
 * ReplyData (replier and replied-to user). The no-argument constructor leaves all three null for
 * setter-based filling.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

public class UserData {
    private String eCode;
    private String UserNick;
    private String UserImg;

    public UserData(){}

    public UserData(String eCode, String userNick, String userImg) {
        this.eCode = eCode;
        UserNick = userNick;
        UserImg = userImg;
    }

    public String geteCode() {
        return eCode;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }

    public String getUserImg() {
        return UserImg;
    }

    public void setUserImg(String userImg) {
        UserImg = userImg;
    }

    public String getUserNick() {
        return UserNick;
    }

    public void setUserNick(String userNick) {
        UserNick = userNick;
    }
}
