/*
 * Preference entry keys and the values those entries can hold: unit systems, date and clock
 * patterns, and two-letter language codes.
 */
package yawa.krzysztofbalana.pl.yawa.Constants;

public class SharedPrefsContants {
    public static final String KEY_PREF_FILE = "yawa_settings";

    public static final String KEY_PREF_UNITS_ENTRY = "units_preference";
    public static final String KEY_PREF_DATE_ENTRY = "date_format";
    public static final String KEY_PREF_CLOCK_ENTRY = "clock_format";
    public static final String KEY_PREF_LANG_ENTRY = "lang_preference";

    public static final String VALUE_PREF_UNITS_VALUE_METRIC = "metric";
    public static final String VALUE_PREF_UNITS_VALUE_ENGLISH = "english";

    /**
     * In SimpleDateFormat a year field of three letters prints the full year, the same as "yyyy"
     * would, so only the order of the fields differs between these four patterns.
     */
    public static final String VALUE_PREF_DATE_YEAR_MONTH_DAY = "yyy.MM.dd";
    public static final String VALUE_PREF_DATE_MONTH_DAY_YEAR = "MM.dd.yyy";
    public static final String VALUE_PREF_DATE_DAY_MONTH_YEAR = "dd.MM.yyy";
    public static final String VALUE_PREF_DATE_YEAR_DAY_MONTH = "yyy.dd.MM";

    public static final int VALUE_PREF_CLOCK_24H = 24;
    public static final int VALUE_PREF_CLOCK_12H = 12;
    /**
     * "hh" gives hours 01 to 12 followed by the AM/PM marker, while "HH" gives hours 00 to 23.
     */
    public static final String VALUE_PREF_CLOCK_12H_FORMAT = "hh:mm aa";
    public static final String VALUE_PREF_CLOCK_24H_FORMAT = "HH:mm";

    public static final String KEY_LANGUAGE_EN = "en";
    public static final String KEY_LANGUAGE_PL = "pl";
    public static final String KEY_LANGUAGE_DE = "de";
    public static final String KEY_LANGUAGE_ES = "es";
    public static final String KEY_LANGUAGE_FR = "fr";
    public static final String KEY_LANGUAGE_IT = "it";
    public static final String KEY_LANGUAGE_RU = "ru";

    public static final String VALUE_GIVEN_TIMESTAMP = "given_timestamp";
}
