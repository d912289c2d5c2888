/*
 * A serializable holder for one student entry in a list: eighteen String fields, all null until
 * set, each with a getter and setter that keep the value unchanged. It mirrors the fields of
 * StudentData except Birthday. Nothing keeps the two field lists in step, so a field added or
 * renamed in one class is not reflected in the other.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class StudentListData implements Serializable {

	private String eName=null;
	private String eCode=null;
	private String Address=null;
	/**
	 * Age is held as text with no parsing, so an empty string, null or any other text is stored as
	 * given.
	 */
	private String Age=null;
	private String Gender=null;
	private String Information=null;
	private String GuardianName=null;
	private String GuardianTel=null;
	/**
	 * eTime1 and eTime2 are separate strings with no ordering between them.
	 */
	private String eTime1=null;
	private String eTime2=null;
	/**
	 * StudentPic holds whatever string the caller sets; this class never loads or checks it.
	 */
	private String StudentPic=null;
	private String SignTime=null;
	/**
	 * SignType and Temperature are separate text fields, and Temperature carries no unit or range
	 * check.
	 */
	private String SignType=null;
	private String Temperature=null;
	private String SignName=null;
	/**
	 * Follow, FollowExplain and FollowTime are independent: setting one never changes or clears
	 * the others.
	 */
	private String Follow=null;
	private String FollowExplain=null;
	private String FollowTime=null;
	
	
	
	public String geteName() {
		return eName;
	}
	public void seteName(String eName) {
		this.eName = eName;
	}
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getAge() {
		return Age;
	}
	public void setAge(String age) {
		Age = age;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	public String getInformation() {
		return Information;
	}
	public void setInformation(String information) {
		Information = information;
	}
	public String getGuardianName() {
		return GuardianName;
	}
	public void setGuardianName(String guardianName) {
		GuardianName = guardianName;
	}
	public String getGuardianTel() {
		return GuardianTel;
	}
	public void setGuardianTel(String guardianTel) {
		GuardianTel = guardianTel;
	}
	public String geteTime1() {
		return eTime1;
	}
	public void seteTime1(String eTime1) {
		this.eTime1 = eTime1;
	}
	public String geteTime2() {
		return eTime2;
	}
	public void seteTime2(String eTime2) {
		this.eTime2 = eTime2;
	}
	public String getStudentPic() {
		return StudentPic;
	}
	public void setStudentPic(String studentPic) {
		StudentPic = studentPic;
	}
	public String getSignTime() {
		return SignTime;
	}
	public void setSignTime(String signTime) {
		SignTime = signTime;
	}
	public String getSignType() {
		return SignType;
	}
	public void setSignType(String signType) {
		SignType = signType;
	}
	public String getTemperature() {
		return Temperature;
	}
	public void setTemperature(String temperature) {
		Temperature = temperature;
	}
	public String getSignName() {
		return SignName;
	}
	public void setSignName(String signName) {
		SignName = signName;
	}
	public String getFollow() {
		return Follow;
	}
	public void setFollow(String follow) {
		Follow = follow;
	}
	public String getFollowExplain() {
		return FollowExplain;
	}
	public void setFollowExplain(String followExplain) {
		FollowExplain = followExplain;
	}
	public String getFollowTime() {
		return FollowTime;
	}
	public void setFollowTime(String followTime) {
		FollowTime = followTime;
	}
	
	
}
