/*
 * A serializable holder for the values of one login: nine String fields, each null until set, with
 * getters and setters that store and return references unchanged.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class LoginData implements Serializable {

	/**
	 * open_id, token_id and timeout keep underscore names, and their accessors follow them as
	 * getOpen_id, getToken_id and getTimeout.
	 */
	private String open_id=null;
	private String token_id=null;
	private String timeout=null;
	private String Salesman=null;
	private String EndTime=null;
	/**
	 * UserCode, ClassCode, IsAdmin and Jurisdiction are kept as text; this class does not
	 * interpret them, so any check against them happens in the caller.
	 */
	private String UserCode=null;
	private String ClassCode=null;
	private String IsAdmin=null;
	private String Jurisdiction=null;
	
	
	public String getOpen_id() {
		return open_id;
	}
	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}
	public String getToken_id() {
		return token_id;
	}
	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}
	public String getTimeout() {
		return timeout;
	}
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}
	public String getSalesman() {
		return Salesman;
	}
	public void setSalesman(String salesman) {
		Salesman = salesman;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
	}
	public String getClassCode() {
		return ClassCode;
	}
	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}
	public String getIsAdmin() {
		return IsAdmin;
	}
	public void setIsAdmin(String isAdmin) {
		IsAdmin = isAdmin;
	}
	public String getJurisdiction() {
		return Jurisdiction;
	}
	public void setJurisdiction(String jurisdiction) {
		Jurisdiction = jurisdiction;
	}
	
}
