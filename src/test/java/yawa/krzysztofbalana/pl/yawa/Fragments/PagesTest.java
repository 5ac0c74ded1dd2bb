/*
 * Checks the Current and Hourly pages against the forecast the app stored after starting at a
 * known position: texts, icon resource, sunset layout, chart points and the hourly colour bar.
 * Each test then changes a preference and feeds the same stored JSON back into the page's own fill
 * method, so the new units or clock format show without a new fetch. The hourly test also swaps
 * the time zone in that JSON to check a zone offset by half an hour.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yawa.krzysztofbalana.pl.yawa.Activities.ForecastActivity;
import yawa.krzysztofbalana.pl.yawa.AppTestSupport;
import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.TemperatureToColor;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 and 7: the Current and Hourly pages filled from the fetched forecast.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTestSupport {

    /**
     * Gets page 0's fragment from the pager's adapter; the test reads its view and calls its fill
     * method directly.
     */
    private static CurrentWeatherFragment currentPage(ForecastActivity activity) {
        return (CurrentWeatherFragment) ((android.support.v13.app.FragmentPagerAdapter) pager(activity).getAdapter()).getItem(0);
    }

    @Test
    public void currentPageShowsTheForecastAndConvertsToEnglishUnits() throws Exception {
        ForecastActivity activity = startAppWithForecast().get();
        View page = currentPage(activity).getView();
        IOWeather weather = lastForecast();
        IOWeather.Currently now = weather.getCurrently();
        IOWeather.Daily.Data today = weather.getDaily().getData().get(0);
        String zone = weather.getTimezone();

        assertEquals(String.valueOf(Math.round(now.getTemperature())), text(page, R.id.current_temperature));
        assertEquals(now.getSummary(), text(page, R.id.current_condition));
        // Day and date are formatted in the forecast's zone, with "EE" giving a short weekday
        // followed by a comma.
        assertEquals(Utility.convertToDayOfTheWeek(now.getTime(), zone, "EE") + ", ", text(page, R.id.current_day));
        assertEquals(Utility.convertToDayOfTheWeek(now.getTime(), zone, "d MMMM"), text(page, R.id.current_date));
        // The icon is checked by the resource its drawable was created from, compared with the
        // app's mapping of the icon name.
        assertEquals(Utility.getIconForForecast(now.getIcon()),
                shadowOf(((ImageView) page.findViewById(R.id.current_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(Math.round(today.getTemperatureMax()) + "°", text(page, R.id.max_temp));
        assertEquals(Math.round(today.getTemperatureMin()) + "°", text(page, R.id.min_temp));
        // Precipitation intensity is scaled by 100 and rounded, so 0.034 gives "3".
        assertEquals(String.valueOf(Math.round(now.getPrecipIntensity() * 100)), text(page, R.id.precipIntensity));
        assertEquals(Math.round(now.getWindSpeed()) + " m/s", text(page, R.id.day_wind_speed));
        assertEquals(View.VISIBLE, page.findViewById(R.id.sunsetInfoLayout).getVisibility());
        LineChartView week = (LineChartView) page.findViewById(R.id.line_chart_view);
        // The week chart's first line has one point per day of the forecast.
        assertEquals(weather.getDaily().getData().size(), week.getLineChartData().getLines().get(0).getValues().size());

        // commit() writes at once, so the refill below reads the English setting.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("units_preference", "english").commit();
        currentPage(activity).initializeData(storedForecasts().last().getResponseJson());
        // Fahrenheit is computed before rounding, so 20.3 becomes 68.54, shown as "69".
        assertEquals(String.valueOf(Math.round(now.getTemperature() * 1.8 + 32)), text(page, R.id.current_temperature));
        assertEquals(Math.round(today.getTemperatureMax() * 1.8 + 32) + "°", text(page, R.id.max_temp));
        // The shown mi/h value is the m/s value divided by 1.609344 and rounded, so 10 gives "6
        // mi/h".
        assertEquals(Math.round(now.getWindSpeed() / 1.609344) + " mi/h", text(page, R.id.day_wind_speed));
    }

    @Test
    public void hourlyPageListsHoursInTheChosenClockWithAColourBar() throws Exception {
        ForecastActivity activity = startAppWithForecast().get();
        IOWeather weather = lastForecast();
        IOWeather.Hourly.Data hour = weather.getHourly().getData().get(0);
        RecyclerView hours = (RecyclerView) activity.findViewById(R.id.hourly_weather_recycler_view);
        // Laid out so the first row is bound and can be looked up.
        layOut(activity);
        View row = hours.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Utility.convertToDayOfTheWeek(hour.getTime(), weather.getTimezone(), "HH:mm"), text(row, R.id.day_of_week));
        assertEquals(Math.round(hour.getTemperature()) + "°", text(row, R.id.forecast_max_temp));
        assertEquals(hour.getSummary(), text(row, R.id.current_condition));
        GradientDrawable bar = (GradientDrawable) row.findViewById(R.id.temp_bar).getBackground();
        // The bar's colour comes from the apparent temperature cast to int, which truncates toward
        // zero, so -3.7 gives -3.
        assertEquals(Color.parseColor(TemperatureToColor.convertToColor((int) hour.getApparentTemperature())),
                bar.getColor().getDefaultColor());

        // With the 12-hour clock stored, refilling the page from the stored JSON rebinds the rows
        // with the "hh:mm aa" pattern.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("clock_format", "12").commit();
        HourlyWeatherFragment hourlyPage = (HourlyWeatherFragment) ((android.support.v13.app.FragmentPagerAdapter) pager(activity).getAdapter()).getItem(1);
        hourlyPage.initializeDataAndFillView(storedForecasts().last().getResponseJson());
        // Laid out again so the refilled rows are bound before the first one is read.
        layOut(activity);
        row = hours.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Utility.convertToDayOfTheWeek(hour.getTime(), weather.getTimezone(), "hh:mm aa"), text(row, R.id.day_of_week));

        // A zone half an hour off UTC puts the whole hours at half past.
        hourlyPage.initializeDataAndFillView(storedForecasts().last().getResponseJson()
                .replace("\"" + weather.getTimezone() + "\"", "\"Asia/Kolkata\""));
        layOut(activity);
        row = hours.findViewHolderForAdapterPosition(0).itemView;
        // The digits 30 are not pattern letters and print as they stand, so the row must read half
        // past in the replaced zone.
        assertEquals(Utility.convertToDayOfTheWeek(hour.getTime(), "Asia/Kolkata", "hh:30 aa"), text(row, R.id.day_of_week));
    }
}
