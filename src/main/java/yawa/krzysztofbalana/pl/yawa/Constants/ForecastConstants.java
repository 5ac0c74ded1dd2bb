/*
 * String constants: field names for weather data such as "main", "dt", "wind" and "list",
 * parameter names and values for coordinates, units and language, and three fragment tag strings.
 * Each tag string's value matches its own constant name.
 */
package yawa.krzysztofbalana.pl.yawa.Constants;

public class ForecastConstants {

    public static final String KEY_MAIN_OBJECT = "main";
    public static final String KEY_TIMESTAMP = "dt";
    public static final String KEY_CITY_OBJECT = "city";
    public static final String KEY_CITY_NAME = "name";
    public static final String KEY_TEMP = "temp";
    public static final String KEY_PRESSURE = "pressure";
    public static final String KEY_HUMIDITY = "humidity";
    public static final String KEY_WIND_DEGREES = "deg";
    public static final String KEY_WIND_SPEED = "speed";
    public static final String KEY_WIND_OBJECT = "wind";
    public static final String KEY_CURRENT_CONDITIONS_ARRAY = "weather";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_ICON_ID = "icon";
    public static final String KEY_CLOUDS = "clouds";
    public static final String KEY_ALL = "all";
    public static final String KEY_FORECAST_LIST = "list";
    public static final String KEY_TEMP_DAY = "day";
    public static final String KEY_TEMP_NIGHT = "night";
    public static final String KEY_TEMP_DAY_EVE = "eve";
    public static final String KEY_TEMP_DAY_MORN = "morn";
    /**
     * KEY_TEMP_FORECAST_MAX ("max") and KEY_TEMP_DAY_MAX ("temp_max") are different keys, so each
     * only matches objects that use that exact field name.
     */
    public static final String KEY_TEMP_FORECAST_MAX = "max";
    public static final String KEY_TEMP_DAY_MAX = "temp_max";
    public static final String KEY_TEMP_DAY_MIN = "temp_min";
    public static final String KEY_LATITUDE = "lat";
    public static final String KEY_LONGITUDE = "lon";
    /**
     * The request value "imperial" is not the same string as the stored units preference "english"
     * in SharedPrefsContants, so the two cannot be used in place of each other.
     */
    public static final String KEY_UNITS_IMPERIAL = "imperial";
    public static final String KEY_UNITS_METRIC = "metric";
    public static final String KEY_LANGUAGE = "lang";
    public static final String KEY_UNITS = "units";
    public static final String KEY_VISIBILITY = "visibility";
    public static final String TOP_FRAGMENT = "TOP_FRAGMENT";
    public static final String MIDDLE_FRAGMENT = "MIDDLE_FRAGMENT";
    public static final String BOTTOM_FRAGMENT = "BOTTOM_FRAGMENT";
}
