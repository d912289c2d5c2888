/*
 * A serializable holder for one class entry: eight String fields, with eName and eCode set at
 * construction and the others left null until set.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class ClassListData implements Serializable {

	private String eName=null;
	private String StartTime=null;
	private String EndTime=null;
	/**
	 * LifeTacher, CoachTacher and SuperviseTacher are independent fields; setting one leaves the
	 * others unchanged.
	 */
	private String LifeTacher=null;
	private String CoachTacher=null;
	private String SuperviseTacher=null;
	private String eType=null;
	private String eCode=null;
	
	/**
	 * As the only constructor, it forces callers to supply eName and eCode, and passing null
	 * simply stores null. The =null initializers above run before this body, so they don't
	 * overwrite these arguments.
	 */
	public ClassListData(String eName,String eCode) {
		super();
		this.eName = eName;
		this.eCode=eCode;
	}
	
	public String geteName() {
		return eName;
	}
	public void seteName(String eName) {
		this.eName = eName;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getLifeTacher() {
		return LifeTacher;
	}
	public void setLifeTacher(String lifeTacher) {
		LifeTacher = lifeTacher;
	}
	public String getCoachTacher() {
		return CoachTacher;
	}
	public void setCoachTacher(String coachTacher) {
		CoachTacher = coachTacher;
	}
	public String getSuperviseTacher() {
		return SuperviseTacher;
	}
	public void setSuperviseTacher(String superviseTacher) {
		SuperviseTacher = superviseTacher;
	}
	public String geteType() {
		return eType;
	}
	public void seteType(String eType) {
		this.eType = eType;
	}
	public String geteCode() {
		return eCode;
	}
	public void seteCode(String eCode) {
		this.eCode = eCode;
	}
	
	
}
