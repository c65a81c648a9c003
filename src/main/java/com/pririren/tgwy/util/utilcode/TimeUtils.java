package com.pririren.tgwy.util.utilcode;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Date conversion helpers.
 */
public class TimeUtils {
    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /** The date the text names in that format, or null when it does not parse. */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}
