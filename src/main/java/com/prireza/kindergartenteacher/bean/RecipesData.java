/*
 * Serializable, read-only holder for one day's menu. It has no constructor or setters, so its
 * fields are filled only by deserialization and stay null otherwise. The getters return the text
 * as received, so callers must handle null optional snacks.
 */
package com.prireza.kindergartenteacher.bean;

import java.io.Serializable;

/**
 * 一天的食谱：Content1早餐、Content2早点（可空）、Content3午餐、Content4午点（可空）、Content5晚餐，Explain为备注
 */
public class RecipesData implements Serializable {

    private String Content1;
    private String Content2;
    private String Content3;
    private String Content4;
    private String Content5;
    private String Explain;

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

    public String getExplain() {
        return Explain;
    }
}
