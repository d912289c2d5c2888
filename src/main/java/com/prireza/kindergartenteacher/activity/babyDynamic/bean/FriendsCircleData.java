/*
 * Models one post in a circle feed with its photos (PicData), likes (FabulousData) and comments
 * (ReplyData), the poster's identity strings, a second set of nick, ID, avatar and gender strings,
 * and an expand flag. The three constructors fill different subsets and leave every other field
 * null, so list getters may return null. hasFavort and hasComment treat null and empty lists
 * alike, and getCurUserFavortId relies on hasFavort before it walks the like list.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class FriendsCircleData {
    /**
     * These are String codes, and type is also a String, so compare them with equals rather than
     * ==.
     */
    public static final String TYPE_HEAD = "0";
    public static final String TYPE_IMG = "2";
    private String eCode;
    private String eTime;
    /**
     * 朋友圈内容
     */
    private String Content;
    /**
     * 朋友圈发布者昵称
     */
    private String UserNick;
    /**
     * These getters read fields declared further down, which only the 17-argument constructor or
     * the setters fill; otherwise they return null.
     */
    public String getFriendsCircleUserNick() {
        return FriendsCircleUserNick;
    }

    public void setFriendsCircleUserNick(String friendsCircleUserNick) {
        FriendsCircleUserNick = friendsCircleUserNick;
    }

    public String getFriendsCircleUserId() {
        return FriendsCircleUserId;
    }

    public void setFriendsCircleUserId(String friendsCircleUserId) {
        FriendsCircleUserId = friendsCircleUserId;
    }

    public String getFriendsCircleUserImg() {
        return FriendsCircleUserImg;
    }

    public void setFriendsCircleUserImg(String friendsCircleUserImg) {
        FriendsCircleUserImg = friendsCircleUserImg;
    }

    public String getUserGender() {
        return UserGender;
    }

    public void setUserGender(String userGender) {
        UserGender = userGender;
    }
    /**
     * The 17-argument constructor fills these three from its sNick, sId and sImg arguments and
     * fills UserGender from sGender; the other constructors leave them null.
     */
    private String FriendsCircleUserNick;
    private String FriendsCircleUserId;
    private String FriendsCircleUserImg;
    /**
     *  发UID
     */
    private String UserId;
    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    /**
     * 性别
     */
    private String Gender;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String UserGender;
    /**
     * Only the list-taking constructors set type; the 8-argument constructor leaves it null.
     */
    private String type;
    /**
     * 朋友圈发布者头像
     */
    private String UserImg;
    /**
     * 朋友发布时间
     */
    private String InfoTime;
    private List<PicData> photos;
    /**
     * 点赞
     */
    private String Fabulous;
    /**
     * This list is stored by reference, so changes the caller makes to the passed list show up
     * here.
     */
    private List<FabulousData> favorters;//点赞人列表
    private List<ReplyData> comments;//评论人列表

    /**
     * No constructor sets this; it stays null until setmUserData is called.
     */
    private UserData mUserData;
    /**
     * Defaults to false and no constructor touches it; it changes only through setExpand.
     */
    private boolean isExpand;

    public FriendsCircleData() {
    }

    /**
     * Leaves photos, favorters, comments, type, Gender and the second identity fields null, so
     * hasFavort and hasComment return false until the lists are set.
     */
    public FriendsCircleData(String eCode, String eTime, String content, String
            userNick, String userImg, String infoTime, String fabulous, String UserId) {
        this.eCode = eCode;
        this.eTime = eTime;
        Content = content;
        UserNick = userNick;
        UserImg = userImg;
        InfoTime = infoTime;
        Fabulous = fabulous;
        this.UserId = UserId;
    }

    /**
     * The argument order differs from the field order: sNick, sId, sImg and sGender go into
     * FriendsCircleUserNick, FriendsCircleUserId, FriendsCircleUserImg and UserGender.
     */
    public FriendsCircleData(String eCode, String eTime, String content, String userNick, String userImg,
                             String infoTime, String fabulous, List<PicData> photos, List<FabulousData> favorters, List<ReplyData>
                                     comments, String UserId, String type, String gender, String sNick, String sId, String sImg, String sGender) {
        this.eCode = eCode;
        this.eTime = eTime;
        Content = content;
        UserNick = userNick;
        UserImg = userImg;
        InfoTime = infoTime;
        Fabulous = fabulous;
        this.UserId = UserId;
        Gender=gender;
        FriendsCircleUserNick = sNick;
        FriendsCircleUserId =sId;
        FriendsCircleUserImg =sImg;
        UserGender=sGender;
        this.type = type;
        this.photos = photos;
        this.favorters = favorters;
        this.comments = comments;
    }
    /**
     * Does the same as the 17-argument constructor without the four second-identity values, which
     * stay null.
     */
    public FriendsCircleData(String eCode, String eTime, String content, String userNick, String userImg,
                             String infoTime, String fabulous, List<PicData> photos, List<FabulousData> favorters, List<ReplyData>
                                     comments, String UserId, String type, String gender) {
        this.eCode = eCode;
        this.eTime = eTime;
        Content = content;
        UserNick = userNick;
        UserImg = userImg;
        InfoTime = infoTime;
        Fabulous = fabulous;
        this.UserId = UserId;
        Gender=gender;
        this.type = type;
        this.photos = photos;
        this.favorters = favorters;
        this.comments = comments;
    }
    public String geteCode() {
        return eCode;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUserNick() {
        return UserNick;
    }

    public void setUserNick(String userNick) {
        UserNick = userNick;
    }

    public String getUserImg() {
        return UserImg;
    }

    public void setUserImg(String userImg) {
        UserImg = userImg;
    }

    public String getInfoTime() {
        return InfoTime;
    }

    public void setInfoTime(String infoTime) {
        InfoTime = infoTime;
    }

    public List<PicData> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PicData> photos) {
        this.photos = photos;
    }

    public String getFabulous() {
        return Fabulous;
    }

    public void setFabulous(String fabulous) {
        Fabulous = fabulous;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public List<FabulousData> getFavorters() {
        return favorters;
    }

    public void setFavorters(List<FabulousData> favorters) {
        this.favorters = favorters;
    }

    public List<ReplyData> getComments() {
        return comments;
    }

    public void setComments(List<ReplyData> comments) {
        this.comments = comments;
    }

    public UserData getmUserData() {
        return mUserData;
    }

    public void setmUserData(UserData mUserData) {
        this.mUserData = mUserData;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * This is a null-safe emptiness check, so callers can test before iterating favorters.
     */
    public boolean hasFavort() {
        return favorters != null && favorters.size() > 0;
    }

    /**
     * 是否有评论
     */
    public boolean hasComment() {
        // A null list and an empty list both give false.
        return comments != null && comments.size() > 0;
    }

    /**
     * 当前用户的点赞ID,未点赞时为空串
     */
    public String getCurUserFavortId(String curUserId) {
        // Example: with curUserId "u1" and favorters whose IDs are "u3" then "u1", the loop breaks
        // on the second item and returns "u1". A result that is not empty always equals curUserId.
        String favortid = "";
        if (!TextUtils.isEmpty(curUserId) && hasFavort()) {
            for (FabulousData item : favorters) {
                // Calling equals on the non-empty curUserId means a like whose getUserID is null
                // simply fails to match.
                if (curUserId.equals(item.getUserID())) {
                    favortid = item.getUserID();
                    break;
                }
            }
        }
        return favortid;
    }
}
