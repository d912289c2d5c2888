/*
 * A serializable holder for one activity record: twelve String fields, each starting as null, with
 * a getter and setter pair per field. Setters store the given reference unchanged, with no
 * trimming, parsing or validation, so null, an empty string or any text comes back out exactly as
 * it went in. Callers fill an instance through the setters and later read the same values back.
 * There is no shared state, and no call order is needed beyond setting a field before expecting it
 * to be non-null.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class ActivitysData implements Serializable {
	
	private String Title=null;
	private String ImgUrl=null;
	private String eCode=null;
	private String Content=null;
	private String eTime=null;
	private String Author=null;
	/**
	 * These four sign-up fields are held as text like every other field; nothing here converts
	 * them to a boolean or a number.
	 */
	private String SignUp1=null;
	private String SignUp2=null;
	private String IsSignUp=null;
	private String SignUpNum=null;
	
	
	private String ClassName=null;
	private String ContactName=null;
	

	public String getContactName() {
		return ContactName;
	}
	public void setContactName(String contactName) {
		ContactName = contactName;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String geteTime() {
		return eTime;
	}
	public void seteTime(String eTime) {
		this.eTime = eTime;
	}
	public String getAuthor() {
		return Author;
	}
	public void setAuthor(String author) {
		Author = author;
	}
	public String getSignUp1() {
		return SignUp1;
	}
	public void setSignUp1(String signUp1) {
		SignUp1 = signUp1;
	}
	public String getSignUp2() {
		return SignUp2;
	}
	public void setSignUp2(String signUp2) {
		SignUp2 = signUp2;
	}
	public String getIsSignUp() {
		return IsSignUp;
	}
	public void setIsSignUp(String isSignUp) {
		IsSignUp = isSignUp;
	}
	public String getSignUpNum() {
		return SignUpNum;
	}
	public void setSignUpNum(String signUpNum) {
		SignUpNum = signUpNum;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	
	
}
