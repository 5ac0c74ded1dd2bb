/*
 * Date pattern strings and second counts. In SimpleDateFormat "EE" and "EEE" both give the short
 * weekday name, and 3600 is 60 × 60.
 */
package yawa.krzysztofbalana.pl.yawa.Constants;

public class TimeConstants {
    public static final String KEY_DAY_MONTH = "d MMMM";
    public static final String KEY_DAY_WEEK = "EE";
    public static final String KEY_DAY_AND_HOUR = "dd HH";
    public static final int ONE_HOUR_IN_SECONDS = 3600;
    public static final int ONE_MINUTE_IN_SECONDS = 60;
    public static final String KEY_HOUR = "HH";
    public static final String KEY_DAY_OF_A_WEEK = "EEE";
    public static final String KEY_FULL_DATE = "yyyy-MM-dd HH:mm:ss";
}
