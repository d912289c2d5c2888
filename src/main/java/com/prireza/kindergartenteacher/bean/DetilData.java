/*
 * A plain holder pairing a code with content text; getCode and setCode work on eCode, and
 * getContent and setContent work on eContent.
 */
package com.prireza.kindergartenteacher.bean;

public class DetilData {

	private String eCode;
	private String eContent;

	public String getCode() {
		return eCode;
	}

	public void setCode(String code) {
		eCode = code;
	}

	public String getContent() {
		return eContent;
	}

	public void setContent(String content) {
		eContent = content;
	}

}
