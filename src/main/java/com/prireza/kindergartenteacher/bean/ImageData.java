/*
 * A plain, non-Serializable holder pairing an eCode with an image URL string, both null until set.
 */
package com.prireza.kindergartenteacher.bean;

public class ImageData {

	private String eCode=null;
	private String ImgUrl=null;
	
	
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	
	
	
}
