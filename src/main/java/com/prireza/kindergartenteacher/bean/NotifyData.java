/*
 * A serializable holder for one notice: its text in NoticeCon plus eTime and Author, all Strings
 * that stay null until their setters are called.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class NotifyData implements Serializable {

	
	

	private String NoticeCon=null;
	private String eTime=null;
	private String Author=null;
	public String getNoticeCon() {
		return NoticeCon;
	}
	public void setNoticeCon(String noticeCon) {
		NoticeCon = noticeCon;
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
	
	
	
}
