/*
 * Serializable value object for one weekday's timetable: a weekday label and five text slots. Only
 * the slots have getters. eWeek is set through the constructor or by deserialization and is never
 * read in this class.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

/**
 * 课程表中一天的课程：eWeek为星期，Content1上午、Content2上午二、Content3下午、Content4下午二、Content5户外活动
 */
public class CourseData implements Serializable {

    private String eWeek;
    private String Content1;
    private String Content2;
    private String Content3;
    private String Content4;
    private String Content5;

    public CourseData() {
    }

    /**
     * Arguments are taken in slot order and none is checked, so null slots stay null.
     */
    public CourseData(String eWeek, String Content1, String Content2, String Content3, String Content4, String Content5) {
        this.eWeek = eWeek;
        this.Content1 = Content1;
        this.Content2 = Content2;
        this.Content3 = Content3;
        this.Content4 = Content4;
        this.Content5 = Content5;
    }

    public String getContent1() {
        return Content1;
    }

    public String getContent2() {
        return Content2;
    }

    public String getContent3() {
        return Content3;
    }

    public String getContent4() {
        return Content4;
    }

    public String getContent5() {
        return Content5;
    }
}
