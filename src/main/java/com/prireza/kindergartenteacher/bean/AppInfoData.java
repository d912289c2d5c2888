/*
 * A serializable holder for seven String fields plus one nested Custom object, all null until set.
 * Custom is a non-static inner class, so each Custom instance is tied to an enclosing AppInfoData
 * and must be created as outer.new Custom().
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class AppInfoData implements Serializable {

	
	
	
	private String Address=null;
	private String Version=null;
	private String eMD5=null;
	private String Explain=null;
	private String eLength=null;
	private String eTime=null;
	private String eCode=null;
	/**
	 * The type Custom and the field Custom share a name; Java reads the type in declaration
	 * position and the field in expressions such as Custom = custom.
	 */
	private Custom Custom=null;
	
	
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String geteMD5() {
		return eMD5;
	}
	public void seteMD5(String eMD5) {
		this.eMD5 = eMD5;
	}
	public String getExplain() {
		return Explain;
	}
	public void setExplain(String explain) {
		Explain = explain;
	}
	public String geteLength() {
		return eLength;
	}
	public void seteLength(String eLength) {
		this.eLength = eLength;
	}
	public String geteTime() {
		return eTime;
	}
	public void seteTime(String eTime) {
		this.eTime = eTime;
	}
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	public Custom getCustom() {
		return Custom;
	}
	public void setCustom(Custom custom) {
		Custom = custom;
	}
	
	/**
	 * Serializing a Custom on its own also writes its hidden reference to the enclosing
	 * AppInfoData.
	 */
	public class Custom implements Serializable{
		
		private  String ToUpdate=null;

		public  String getToUpdate() {
			return ToUpdate;
		}

		public void setToUpdate( String toUpdate) {
			ToUpdate = toUpdate;
		}
		
		
		
	}
	
	
	
	
}
