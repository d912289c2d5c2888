/*
 * Holds one like on a circle post: the liker's user ID, nickname and avatar string, plus an eCode
 * string and an optional UserData. FriendsCircleData keeps a list of these as favorters and
 * matches the current user against getUserID.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

public class FabulousData {
    private String eCode;
    /**
     * FriendsCircleData.getCurUserFavortId compares this value with the current user's ID and
     * returns it as the like ID on a match.
     */
    private String UserID;
    /**
     * 点赞者昵称
     */
    private String FabulousNick;
    /**
     * 点赞者头像
     */
    private String FabulousImg;
    private UserData userData;

    public FabulousData() {
    }

    /**
     * Leaves eCode and userData null, so those are set only through their setters.
     */
    public FabulousData(String fabulousNick, String fabulousImg, String UserID) {
        FabulousNick = fabulousNick;
        FabulousImg = fabulousImg;
        this.UserID = UserID;
    }

    public String geteCode() {
        return eCode;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getFabulousNick() {
        return FabulousNick;
    }

    public void setFabulousNick(String fabulousNick) {
        FabulousNick = fabulousNick;
    }

    public String getFabulousImg() {
        return FabulousImg;
    }

    public void setFabulousImg(String fabulousImg) {
        FabulousImg = fabulousImg;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
