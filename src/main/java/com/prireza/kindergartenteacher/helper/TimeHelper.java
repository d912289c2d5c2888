/*
 * Reads the device clock as Unix seconds, the Calendar day of week or time-of-day text, and
 * compares two year-month-day date strings; each call builds its own formatter.
 */
package com.prireza.kindergartenteacher.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关的工具类
 */

public class TimeHelper {

    /**
     * 当前的Unix时间戳（秒）
     */
    public static long getUnixTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 今天是星期几：1为星期日，2为星期一……7为星期六
     */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 当前时间，格式HH:mm:ss
     */
    public static String getDataTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 开始日期是否晚于结束日期，日期格式yyyy-M-d
     */
    public static boolean isDataSize(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        try {
            // True only when start is strictly later, so equal dates give false; for example
            // 2017-3-10 against 2017-3-9 gives true. An unparsable string is logged and also gives
            // false.
            return format.parse(start).after(format.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
