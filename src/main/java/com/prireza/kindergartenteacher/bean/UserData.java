/*
 * Holds a user's profile as plain text: account details, a student record with guardian contacts,
 * class data with up to three teachers, and permission values. Every value is a String and nothing
 * is parsed or validated, so a getter returns exactly what its setter stored, or null if none was
 * called. Implementing Serializable lets the whole record travel through Java serialization, for
 * example between Android components.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

public class UserData implements Serializable {
    /**
     * Every field starts as null, so code that reads before the record is filled gets null, not an
     * empty string.
     */
    private String Nick = null;
    private String eName = null;
    private String Tel = null;
    private String PortraitUrl = null;
    private String EndTime = null;
    private String token_time = null;
    private String StudentName = null;
    private String Gender = null;
    private String StudentCode = null;
    /**
     * Age is kept as text; any arithmetic needs a parse by the caller, which throws on null or
     * non-digit values.
     */
    private String Age = null;
    private String GuardianName = null;
    private String GuardianTel = null;
    private String ClassName = null;
    private String ClassCode = null;
    /**
     * Teacher slots are numbered 1 to 3 and pair by number with TeacherTel1 to TeacherTel3; an
     * unused slot stays null.
     */
    private String TeacherName1 = null;
    private String TeacherName2 = null;
    private String TeacherName3 = null;
    private String TeacherTel1 = null;
    private String TeacherTel2 = null;
    private String TeacherTel3 = null;
    private String Jurisdiction = null;
    private String Salesman = null;
    /**
     * IsAdmin is a String, not a boolean, so any text set here comes back unchanged and no
     * true/false conversion happens.
     */
    private String IsAdmin = null;


    public String getNick() {
        return Nick;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        // The parameter has the field's name, so this is needed; without it the assignment would
        // only overwrite the parameter and the field would stay null.
        this.eName = eName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getPortraitUrl() {
        return PortraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        PortraitUrl = portraitUrl;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getToken_time() {
        return token_time;
    }

    public void setToken_time(String token_time) {
        // As in seteName, the parameter shadows the field, so the this qualifier is what makes the
        // store reach the object.
        this.token_time = token_time;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getStudentCode() {
        return StudentCode;
    }

    public void setStudentCode(String studentCode) {
        StudentCode = studentCode;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getTeacherName1() {
        return TeacherName1;
    }

    public void setTeacherName1(String teacherName1) {
        TeacherName1 = teacherName1;
    }

    public String getTeacherName2() {
        return TeacherName2;
    }

    public void setTeacherName2(String teacherName2) {
        TeacherName2 = teacherName2;
    }

    public String getTeacherName3() {
        return TeacherName3;
    }

    public void setTeacherName3(String teacherName3) {
        TeacherName3 = teacherName3;
    }

    public String getTeacherTel1() {
        return TeacherTel1;
    }

    public void setTeacherTel1(String teacherTel1) {
        TeacherTel1 = teacherTel1;
    }

    public String getTeacherTel2() {
        return TeacherTel2;
    }

    public void setTeacherTel2(String teacherTel2) {
        TeacherTel2 = teacherTel2;
    }

    public String getTeacherTel3() {
        return TeacherTel3;
    }

    public void setTeacherTel3(String teacherTel3) {
        TeacherTel3 = teacherTel3;
    }

    public String getJurisdiction() {
        return Jurisdiction;
    }

    public void setJurisdiction(String jurisdiction) {
        Jurisdiction = jurisdiction;
    }

    public String getSalesman() {
        return Salesman;
    }

    public void setSalesman(String salesman) {
        Salesman = salesman;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }
}
