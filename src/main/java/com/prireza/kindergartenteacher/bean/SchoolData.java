/*
 * A serializable holder for one school record: thirteen String fields, each null until its setter
 * runs, read back unchanged through matching getters.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class SchoolData implements Serializable {

	/**
	 * These accessors sit above the FriCirStatus declaration; Java lets methods use a field
	 * declared later in the class, so the order has no effect.
	 */
	public String getFriCirStatus() {
		return FriCirStatus;
	}
	public void setFriCirStatus(String friCirStatus) {
		FriCirStatus = friCirStatus;
	}
	private String eName=null;
	private String Introduce=null;
	private String SchoolNum=null;
	private String Address=null;
	/**
	 * Kindergarten and KindergartenTel are separate strings from eName and Address; setting one
	 * does not change the other.
	 */
	private String Kindergarten=null;
	private String KindergartenTel=null;
	/**
	 * ImgUrl and ImgUrl1 through ImgUrl5 are six separate fields, not an array, so code wanting to
	 * loop over them must call each getter in turn, and any of them may be null.
	 */
	private String ImgUrl=null;
	private String ImgUrl1=null;
	private String ImgUrl2=null;
	private String ImgUrl3=null;
	private String ImgUrl4=null;
	private String ImgUrl5=null;
	private String FriCirStatus=null;
	
	
	public String geteName() {
		return eName;
	}
	public void seteName(String eName) {
		this.eName = eName;
	}
	public String getIntroduce() {
		return Introduce;
	}
	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}
	public String getSchoolNum() {
		return SchoolNum;
	}
	public void setSchoolNum(String schoolNum) {
		SchoolNum = schoolNum;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getKindergarten() {
		return Kindergarten;
	}
	public void setKindergarten(String kindergarten) {
		Kindergarten = kindergarten;
	}
	public String getKindergartenTel() {
		return KindergartenTel;
	}
	public void setKindergartenTel(String kindergartenTel) {
		KindergartenTel = kindergartenTel;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public String getImgUrl1() {
		return ImgUrl1;
	}
	public void setImgUrl1(String imgUrl1) {
		ImgUrl1 = imgUrl1;
	}
	public String getImgUrl2() {
		return ImgUrl2;
	}
	public void setImgUrl2(String imgUrl2) {
		ImgUrl2 = imgUrl2;
	}
	public String getImgUrl3() {
		return ImgUrl3;
	}
	public void setImgUrl3(String imgUrl3) {
		ImgUrl3 = imgUrl3;
	}
	public String getImgUrl4() {
		return ImgUrl4;
	}
	public void setImgUrl4(String imgUrl4) {
		ImgUrl4 = imgUrl4;
	}
	public String getImgUrl5() {
		return ImgUrl5;
	}
	public void setImgUrl5(String imgUrl5) {
		ImgUrl5 = imgUrl5;
	}
	
	
}
