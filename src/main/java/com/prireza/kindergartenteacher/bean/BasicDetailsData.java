/*
 * A serializable holder for one detail record of eight String fields, keyed by the code passed to
 * the only constructor; the rest stay null until their setters run.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class BasicDetailsData implements Serializable {

	/**
	 * Field initializers such as eCode=null run after super() and before this body, so the
	 * assignment here is the value that sticks even though the fields are declared below.
	 */
	public BasicDetailsData(String eCode) {
		super();
		this.eCode = eCode;
	}
	
	
	

	private String Title=null;
	private String ImgUrl=null;
	private String eCode=null;
	private String Content=null;
	private String eTime=null;
	private String Author=null;
	private String IsTop=null;
	private String IsRecommend=null;
	
	
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String Code) {
		this.eCode = Code;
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
	public String getIsTop() {
		return IsTop;
	}
	public void setIsTop(String isTop) {
		IsTop = isTop;
	}
	public String getIsRecommend() {
		return IsRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		IsRecommend = isRecommend;
	}
	
}
