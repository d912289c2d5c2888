/*
 * A serializable holder for one history entry: six String fields, null until set, covering a time,
 * two image URLs, a temperature, a code and a sign type.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class SignHistoryData implements Serializable {

	
	private String eTime=null;
	/**
	 * ImgUrl_1 and ImgUrl_2 are independent, so either may be null while the other is set.
	 * Temperature is also held as text, with no unit or range enforced.
	 */
	private String ImgUrl_1=null;
	private String ImgUrl_2=null;
	private String Temperature=null;
	private String eCode=null;
	private String SignType=null;
	
	
	public String geteTime() {
		return eTime;
	}
	public void seteTime(String eTime) {
		this.eTime = eTime;
	}
	public String getImgUrl_1() {
		return ImgUrl_1;
	}
	public void setImgUrl_1(String imgUrl_1) {
		ImgUrl_1 = imgUrl_1;
	}
	public String getImgUrl_2() {
		return ImgUrl_2;
	}
	public void setImgUrl_2(String imgUrl_2) {
		ImgUrl_2 = imgUrl_2;
	}
	public String getTemperature() {
		return Temperature;
	}
	public void setTemperature(String temperature) {
		Temperature = temperature;
	}
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	public String getSignType() {
		return SignType;
	}
	public void setSignType(String signType) {
		SignType = signType;
	}
	
	
}
