/*
 * Key names for stored upgrade values, each paired below with a default value and an upgraded
 * value.
 */
package yawa.krzysztofbalana.pl.yawa.Constants;

public class UpgradableConstants {

    public static final String KEY_UPGRADES_FILE = "yawa_upgrades";
    public static final String KEY_SHORTER_UPDATE_TIME = "yawa_lesser_update_time";
    public static final String KEY_TRIP_CREATOR = "yawa_trip_creator";
    public static final String KEY_EXTEND_FAVORITES = "yawa_extend_favorites";
    public static final String KEY_REMOVE_ADS = "yawa_remove_ads";

    /**
     * Going from the default to the upgraded value, both flags change from false to true, the
     * interval modifier from 2 to 1, and the favorites count from 2 to 5.
     */
    public static final boolean VALUE_DEFAULT_SHORTER_UPDATE_TIME = false;
    public static final boolean VALUE_UPGRADED_SHORTER_UPDATE_TIME = true;
    public static final boolean VALUE_DEFAULT_ADS = false;
    public static final boolean VALUE_UPGRADED_ADS = true;
    public static final int VALUE_DEFAULT_INTERVAL_TIME_MODIFIER = 2;
    public static final int VALUE_UPGRADED_INTERVAL_TIME_MODIFIER = 1;
    public static final int VALUE_DEFAULT_FAVORITES = 2;
    public static final int VALUE_UPGRADED_FAVORITES = 5;

}
