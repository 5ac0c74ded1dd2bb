/*
 * Checks the Daily page end to end. Each test starts the app at a known position with a fetched
 * forecast and reads the stored forecast back as the expected values. It then compares those
 * values with the text in the day rows and in the details activity built from the intent that a
 * row click starts. The second test changes the units and the date format through the settings
 * screen's own listeners, ends the first activity and starts the app again, so the rows and
 * details must show the new choices with English conversions applied.
 */
package yawa.krzysztofbalana.pl.yawa.Activities;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import yawa.krzysztofbalana.pl.yawa.AppTestSupport;
import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 and 9: the Daily page with the day details screen, and the settings reaching the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyAndSettingsTest extends AppTestSupport {

    /**
     * Returns the Daily list's row view at a position. The window is laid out first because a
     * RecyclerView binds no view holders until it has a size, so the holder lookup would otherwise
     * find no row.
     */
    private static View dayRow(Activity activity, int position) {
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.daily_weather_recycler_view);
        layOut(activity);
        return days.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dayListOpensTheTappedDaysDetails() throws Exception {
        ForecastActivity activity = startAppWithForecast().get();
        IOWeather weather = lastForecast();
        // Index 2 picks the third day, so the test checks a row past the first and the details
        // opened for that exact day.
        IOWeather.Daily.Data day = weather.getDaily().getData().get(2);

        View row = dayRow(activity, 2);
        // The expected date is formatted in the forecast's own time zone with the default date
        // format written at start.
        assertEquals(Utility.convertToDayOfTheWeek(day.getTime(), weather.getTimezone(), "dd.MM.yyy"), text(row, R.id.full_date));
        // The row shows the apparent maximum, rounded, so 21.6 gives "22°".
        assertEquals(Math.round(day.getApparentTemperatureMax()) + "°", text(row, R.id.forecast_max_temp));
        row.performClick();
        // Robolectric records the started intent instead of launching it, so the details screen is
        // built from that intent next and shows whatever day the row put in it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyDetailsActivity.class.getName(), intent.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(DailyDetailsActivity.class, intent).setup().get();
        View screen = details.getWindow().getDecorView();
        assertEquals(Utility.convertToDayOfTheWeek(day.getTime(), weather.getTimezone(), "EEEE"), text(screen, R.id.day_of_week));
        assertEquals(Math.round(day.getApparentTemperatureMax()) + "°", text(screen, R.id.day_temp));
        assertEquals(Math.round(day.getTemperatureMin()) + "°", text(screen, R.id.day_min_temp));
        assertEquals(day.getSummary(), text(screen, R.id.forecast_summary));
        // Humidity is a fraction, so 0.83 shows as "83%".
        assertEquals(Math.round(day.getHumidity() * 100) + "%", text(screen, R.id.day_humidity));
        assertEquals(Math.round(day.getWindSpeed()) + " m/s", text(screen, R.id.day_wind_speed));
        assertEquals(Math.round(day.getPressure()) + " hPa", text(screen, R.id.day_pressure));
    }

    @Test
    public void settingsShowTheChoiceAndThePagesUseItOnTheNextLoad() throws Exception {
        ActivityController<ForecastActivity> controller = startAppWithForecast();
        ForecastActivity activity = controller.get();
        Intent intent = openFromDrawer(activity, R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The settings live in a PreferenceFragment placed in the activity's content view, so
        // their preferences are looked up by key there.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference units = (ListPreference) fragment.findPreference("units_preference");
        ListPreference date = (ListPreference) fragment.findPreference("date_format");
        assertEquals("Metric (°C, m/s)", units.getSummary());
        // Calling the change listeners directly acts as a pick in each list dialog; the listeners
        // update the summaries that the asserts below read.
        units.getOnPreferenceChangeListener().onPreferenceChange(units, "english");
        date.getOnPreferenceChangeListener().onPreferenceChange(date, "yyy.MM.dd");
        assertEquals("English (°F, mi/h)", units.getSummary());
        // The stored date value "yyy.MM.dd" is summarised with a four-letter year.
        assertEquals("yyyy.MM.dd", date.getSummary());

        // Ends the first activity so the next start builds the pages anew from the changed
        // preferences.
        controller.pause().stop().destroy();
        ForecastActivity next = startApp().get();
        IOWeather weather = lastForecast();
        IOWeather.Daily.Data day = weather.getDaily().getData().get(0);
        View row = dayRow(next, 0);
        assertEquals(Utility.convertToDayOfTheWeek(day.getTime(), weather.getTimezone(), "yyy.MM.dd"), text(row, R.id.full_date));
        // English units convert Celsius to Fahrenheit before rounding, so 20.0 gives "68°".
        assertEquals(Math.round(day.getApparentTemperatureMax() * 1.8 + 32) + "°", text(row, R.id.forecast_max_temp));

        row.performClick();
        Intent details = shadowOf(next).getNextStartedActivity();
        View screen = Robolectric.buildActivity(DailyDetailsActivity.class, details).setup().get().getWindow().getDecorView();
        // Pressure is rounded to whole hPa first and then converted, so 1013.4 becomes 1013, then
        // 29.91, shown as "30 inHg".
        assertEquals(Math.round(Math.round(day.getPressure()) / 33.8639) + " inHg", text(screen, R.id.day_pressure));
    }
}
