/*
 * Inflates a vertical list. initializeDataAndFillView reads the clock and unit preferences, parses
 * the forecast JSON with Gson, converts hourly temperatures when units are "english", and then
 * sets a new HourlyAdapter. onCreateView must have run first, because fillViewWithData uses
 * mRecyclerView.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import yawa.krzysztofbalana.pl.yawa.Adapters.HourlyAdapter;
import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.UnitConverter;

/**
 * Shows the hourly forecast list in the chosen clock format and units.
 */
public class HourlyWeatherFragment extends AbstractForecastFragment {

    private RecyclerView mRecyclerView;
    private IOWeather mIOWeather;
    /**
     * Each stays null if its preference has never been stored, because iterateSettings only visits
     * keys that exist.
     */
    private String mClockFormat, mMetricSystem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hourly_weather_fragment, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.hourly_weather_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return v;
    }

    /**
     * Settings are read before parsing, since the units decide the conversion.
     */
    @Override
    public void initializeDataAndFillView(String jsonString) {
        iterateSettings();
        // The JSON is parsed afresh on every call, so the in-place conversion below never runs
        // twice on the same values.
        mIOWeather = new Gson().fromJson(jsonString, IOWeather.class);
        // HourlyAdapter converts "english" temperatures back to Celsius for the colour bar.
        if ("english".equals(mMetricSystem)) {
            for (IOWeather.Hourly.Data hour : mIOWeather.getHourly().getData()) {
                // This overwrites the parsed objects, so from here on they hold Fahrenheit.
                hour.setTemperature(UnitConverter.toFahrenheit(hour.getTemperature()));
                hour.setApparentTemperature(UnitConverter.toFahrenheit(hour.getApparentTemperature()));
            }
        }
        fillViewWithData();
    }

    @Override
    void fillViewWithData() {
        // The cast holds because Gson builds List fields as ArrayList. The adapter gets the clock
        // format, zone name and unit setting alongside the data.
        mRecyclerView.setAdapter(new HourlyAdapter((ArrayList<IOWeather.Hourly.Data>) mIOWeather.getHourly().getData(),
                mClockFormat, mIOWeather.getTimezone(), mMetricSystem));
    }

    private void iterateSettings() {
        // Unknown keys are ignored. A listed key stored as something other than a String throws
        // ClassCastException.
        for (Map.Entry<String, ?> entry : getAllPreferences(getActivity()).entrySet()) {
            switch (entry.getKey()) {
                case "clock_format":
                    mClockFormat = (String) entry.getValue();
                    break;
                case "units_preference":
                    mMetricSystem = (String) entry.getValue();
                    break;
            }
        }
    }
}
