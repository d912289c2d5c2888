/*
 * Holds one comment on a circle post, as kept in FriendsCircleData's comments list. It has
 * portrait, name and ID strings for the UserCom and Reply sides, the reply text, time and code, a
 * source ID, UserData for the replier and the replied-to user, and a list of nested ReplyCommdate
 * entries. The Reply side has two parallel sets: ReplyNick and ReplyImg are filled by the
 * constructor, while ReplyNane and ReplyPortraitUrl are filled only by setters.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

import java.util.List;

public class ReplyData {
    /**
     * 来源的ID
     */
    private String ComeCodedata;
    /**
     * These UserCom fields, together with ReplyPortraitUrl and ReplyNane, mirror ReplyCommdate's
     * fields. No constructor sets them.
     */
    private String UserComPortraitUrl;
    private String UserComName;
    private String UserComID;
    private String ReplyPortraitUrl;
    /**
     * This is separate from ReplyNick, which the constructor fills; readers must choose whichever
     * of the two the data source set.
     */
    private String ReplyNane;
    private String ReplyUserID;
    private String ReplyID;
    private String ReplyNick;
    private String ReplyImg;
    private String ReplyCom;
    private String ReplyTime;
    private String ReplyCode;
    /**
     * The field has the same name as the ReplyCommdate type. The methods below spell the type with
     * its full package name, and a bare ReplyCommdate in an expression means this field.
     */
    private List<ReplyCommdate> ReplyCommdate;
    /**
     * 回复人
     */
    private UserData user;


    /**
     * 被回复人
     */
    private UserData toReplyUser;

    /**
     * Leaves every field null, including the nested reply list, so callers must null-check
     * getReplyCommdate.
     */
    public ReplyData() {


    }

    /**
     * Fills ReplyNick and ReplyImg but not ReplyNane, ReplyPortraitUrl, the UserCom fields,
     * ComeCodedata, user or toReplyUser. The list is kept by reference.
     */
    public ReplyData(String replyNick, String replyImg, String replyCom, String replyTime, String replyCode, String replyUserID, String replyID, List<com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyCommdate> replyCommdate) {
        ReplyNick = replyNick;
        ReplyImg = replyImg;
        ReplyCom = replyCom;
        ReplyTime = replyTime;
        ReplyCode = replyCode;
        ReplyUserID = replyUserID;
        ReplyID = replyID;
        ReplyCommdate = replyCommdate;
    }

    public List<com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyCommdate> getReplyCommdate() {
        return ReplyCommdate;
    }

    /**
     * Writes the same field as setReplyCommdate, so the two setters have the same effect.
     */
    public void setReolyCommdate(List<com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyCommdate> replyCommdate) {
        ReplyCommdate = replyCommdate;
    }

    public String getComeCodedata() {
        return ComeCodedata;
    }

    public void setComeCodedata(String comeCodedata) {
        ComeCodedata = comeCodedata;
    }

    public String getReplyUserID() {
        return ReplyUserID;
    }

    public void setReplyUserID(String replyUserID) {
        ReplyUserID = replyUserID;
    }

    public String getReplyID() {
        return ReplyID;
    }

    public void setReplyID(String replyID) {
        ReplyID = replyID;
    }

    public String getReplyNick() {
        return ReplyNick;
    }

    public void setReplyNick(String replyNick) {
        ReplyNick = replyNick;
    }

    public String getReplyImg() {
        return ReplyImg;
    }

    public void setReplyImg(String replyImg) {
        ReplyImg = replyImg;
    }

    public String getReplyCom() {
        return ReplyCom;
    }

    public void setReplyCom(String replyCom) {
        ReplyCom = replyCom;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public String getReplyCode() {
        return ReplyCode;
    }

    public void setReplyCode(String replyCode) {
        ReplyCode = replyCode;
    }

    public UserData getUser() {
        return user;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public UserData getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(UserData toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

    public String getUserComPortraitUrl() {
        return UserComPortraitUrl;
    }

    public void setUserComPortraitUrl(String userComPortraitUrl) {
        UserComPortraitUrl = userComPortraitUrl;
    }

    public String getReplyNane() {
        return ReplyNane;
    }

    public void setReplyNane(String replyNane) {
        ReplyNane = replyNane;
    }

    public String getReplyPortraitUrl() {
        return ReplyPortraitUrl;
    }

    public void setReplyPortraitUrl(String replyPortraitUrl) {
        ReplyPortraitUrl = replyPortraitUrl;
    }

    public String getUserComID() {
        return UserComID;
    }

    public void setUserComID(String userComID) {
        UserComID = userComID;
    }

    public String getUserComName() {
        return UserComName;
    }

    public void setUserComName(String userComName) {
        UserComName = userComName;
    }

    /**
     * Has the same effect as setReolyCommdate; both assign the one nested reply list.
     */
    public void setReplyCommdate(List<com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyCommdate> replyCommdate) {
        ReplyCommdate = replyCommdate;
    }
}
