/*
 * Static helpers shared by the app: showing a message dialog, detecting a place whose name is
 * already in a list, formatting epoch seconds in a given time zone, mapping weather icon names to
 * drawable ids, reading the service address and checking connectivity. The one instance method
 * builds an OkHttp response cache in a private app directory. None of the methods calls another,
 * so each can be used on its own.
 */
package yawa.krzysztofbalana.pl.yawa.Utilities;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.squareup.okhttp.Cache;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.Dialogs.CustomDialog;
import yawa.krzysztofbalana.pl.yawa.R;

public class Utility {

    private Context mContext;

    /**
     * The title travels under the "tag" argument key and the description under "message"; the
     * fragment is shown with the transaction tag "aa".
     */
    public static void invokeDialog(String title, String description, FragmentManager fm) {

        DialogFragment dFragment = new CustomDialog();
        Bundle args = new Bundle();
        args.putString("tag", title);
        args.putString("message", description);
        dFragment.setArguments(args);
        dFragment.show(fm, "aa");
    }

    /**
     * Linear scan that stops at the first entry whose name equals the given place's name; the
     * comparison is case-sensitive, and an empty list gives false.
     */
    public static boolean lookForDuplicatedPlacenames(Place place, List<Place> places) {

        boolean exists = false;
        for (int i = 0; i < places.size(); i++) {

            if (places.get(i).getPlaceName().equals(place.getPlaceName())) {

                exists = true;
                break;
            }
        }

        return exists;
    }

    // time in seconds
    public static String convertToDayOfTheWeek(long time, String timezoneID,
            String dateFormat) {

        // The output depends entirely on the pattern and the default locale: 86400 seconds with
        // "UTC" and "EEEE" gives "Friday" in an English locale. An unknown zone ID falls back to
        // GMT.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        sdf.setTimeZone(TimeZone.getTimeZone(timezoneID));
        // Seconds are scaled to the milliseconds Date expects; a new formatter on each call means
        // no SimpleDateFormat, which is not thread-safe, is shared between callers.
        return sdf.format(new Date(time * 1000));
    }

    // drawable resource ids of the small weather icons
    public static int getIcon(String iconName) {

        // 0 is returned when no name matches, including an empty name, while a null name throws on
        // the first equals call; the forecast variant below matches the same 13 names.
        int icon = 0;

        if (iconName.equals("clear-day")) {

            icon = R.drawable.ic_clear_day;

        } else if (iconName.equals("clear-night")) {

            icon = R.drawable.ic_clear_night;

        } else if (iconName.equals("rain")) {

            icon = R.drawable.ic_rain;

        } else if (iconName.equals("snow")) {

            icon = R.drawable.ic_snow;

        } else if (iconName.equals("sleet")) {

            icon = R.drawable.ic_sleet;

        } else if (iconName.equals("wind")) {

            icon = R.drawable.ic_wind;

        } else if (iconName.equals("fog")) {

            icon = R.drawable.ic_fog;

        } else if (iconName.equals("cloudy")) {

            icon = R.drawable.ic_cloudy;

        } else if (iconName.equals("partly-cloudy-day")) {

            icon = R.drawable.ic_partly_cloudy_day;

        } else if (iconName.equals("partly-cloudy-night")) {

            icon = R.drawable.ic_partly_cloudy_night;

        } else if (iconName.equals("hail")) {

            icon = R.drawable.ic_hail;

        } else if (iconName.equals("thunderstorm")) {

            icon = R.drawable.ic_thunderstorm;

        } else if (iconName.equals("tornado")) {

            icon = R.drawable.ic_tornado;

        }

        return icon;
    }



    // drawable resource ids of the forecast weather icons
    public static int getIconForForecast(String iconName) {

        // Same names and the same 0 fallback as getIcon, but returns ids of the forecast
        // drawables.
        int icon = 0;

        if (iconName.equals("clear-day")) {

            icon = R.drawable.ic_forecast_clear_day;

        } else if (iconName.equals("clear-night")) {

            icon = R.drawable.ic_forecast_clear_night;

        } else if (iconName.equals("rain")) {

            icon = R.drawable.ic_forecast_rain;

        } else if (iconName.equals("snow")) {

            icon = R.drawable.ic_forecast_snow;

        } else if (iconName.equals("sleet")) {

            icon = R.drawable.ic_forecast_sleet;

        } else if (iconName.equals("wind")) {

            icon = R.drawable.ic_forecast_wind;

        } else if (iconName.equals("fog")) {

            icon = R.drawable.ic_forecast_fog;

        } else if (iconName.equals("cloudy")) {

            icon = R.drawable.ic_forecast_cloudy;

        } else if (iconName.equals("partly-cloudy-day")) {

            icon = R.drawable.ic_forecast_partly_cloudy_day;

        } else if (iconName.equals("partly-cloudy-night")) {

            icon = R.drawable.ic_forecast_partly_cloudy_night;

        } else if (iconName.equals("hail")) {

            icon = R.drawable.ic_forecast_hail;

        } else if (iconName.equals("thunderstorm")) {

            icon = R.drawable.ic_forecast_thunderstorm;

        } else if (iconName.equals("tornado")) {

            icon = R.drawable.ic_forecast_tornado;

        }

        return icon;
    }

    /**
     * Address of the forecast and place-search services. The system property "yawa.service.url"
     * points it at another server; the default is a server on this machine.
     */
    public static String getServiceUrl() {
        return System.getProperty("yawa.service.url", "http://localhost:8080");
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and the null check turns that
     * into false instead of an exception.
     */
    public static boolean isNetworkAvalaible(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni != null && ni.isConnected())
            return true;
        return false;
    }



    /**
     * Needs an instance even though it uses no field; getDir creates the private directory if it
     * is missing, and a null cacheSize throws when unboxed to the cache's long size.
     */
    public Cache createHttpCache(Context context, Long cacheSize) {

        File httpCacheDir = context.getDir("service_api_cache", Context.MODE_PRIVATE);
        return new Cache(httpCacheDir, cacheSize);
    }
}
