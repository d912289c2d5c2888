/*
 * Strips every img tag from HTML text; null input yields an empty string.
 */
package com.prireza.kindergartenteacher.helper;

/**
 * 字符串相关的工具类
 */

public class StringHelper {

    /**
     * 去掉html中的图片标签
     */
    public static String replaceImg(String html) {
        return html == null ? "" : html.replaceAll("<img[^>]*>", "");
    }
}
