package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

/**
 * 弹出菜单（SnsPopupWindow）的一项：标题（"赞"/"取消"、"评论"）。
 */
public class ActionItem {
    public CharSequence mTitle;

    public ActionItem(CharSequence title) {
        this.mTitle = title;
    }
}
