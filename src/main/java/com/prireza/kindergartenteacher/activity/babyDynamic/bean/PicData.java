/*
 * Holds one photo of a circle post as two URL strings, ImgUrl and ImgUrlMin, plus an eCode;
 * FriendsCircleData keeps these in its photos list. The no-argument constructor leaves all three
 * null.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

public class PicData {
    private String ImgUrl;
    private String ImgUrlMin;
    private String eCode;

    public PicData() {
    }

    public PicData(String imgUrl, String imgUrlMin, String eCode) {
        ImgUrl = imgUrl;
        ImgUrlMin = imgUrlMin;
        this.eCode = eCode;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getImgUrlMin() {
        return ImgUrlMin;
    }

    public void setImgUrlMin(String imgUrlMin) {
        ImgUrlMin = imgUrlMin;
    }

    public String geteCode() {
        return eCode;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }
}
