/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative Chinese label based on the whole seconds
 * elapsed until now. Anything 30 days or older falls back to the plain date.
 */
package com.prireza.kindergartenteacher.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 发布时间显示为距今多久（刚刚、n分钟前、n小时前、n天前），更早的显示日期
 */
public class FormatCurrentData {

    /**
     * @param time 格式yyyy-MM-dd HH:mm:ss；无法解析时原样返回
     */
    public static String getTimeRange(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException | NullPointerException e) {
            // A null time also ends up here, so the method returns null.
            return time;
        }
        // Division truncates: 125 s gives "2分钟前" and 90000 s gives "1天前". A time in the future
        // gives negative seconds and therefore "刚刚".
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        } else if (seconds < 30 * 24 * 60 * 60) {
            return seconds / (24 * 60 * 60) + "天前";
        }
        // Reached at 2592000 s (30 days) or more. Only the date part is printed.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
