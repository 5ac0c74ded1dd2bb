/*
 * Shows current conditions and a daily temperature chart from a JSON forecast, converting units
 * and showing or removing an ad banner according to shared preferences. onCreateView binds the
 * views, creates an empty weather model and a sunset chart holder, and builds a two-line chart
 * skeleton; onResume rereads preferences and adds or removes the ad. initializeData needs
 * onCreateView to have run: it rereads preferences, parses the JSON with Gson, converts units if
 * needed, fills text and icons, reveals hidden widgets and then feeds the chart. mMetricSystem and
 * mIsUpgraded are written only by fetchSharedPrefs and read by the parsing, formatting and ad
 * code.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import yawa.krzysztofbalana.pl.yawa.Data.ChartData;
import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.UnitConverter;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;
import yawa.krzysztofbalana.pl.yawa.Views.HorizontalChart;

public class CurrentWeatherFragment extends Fragment {

    private static final String TAG = CurrentWeatherFragment.class.getSimpleName();

    @Bind(R.id.current_icon) ImageView mCurrentIcon;
    @Bind(R.id.current_temperature) TextView mCurrentTemperature;
    @Bind(R.id.current_condition) TextView mCurrentCondition;
    @Bind(R.id.current_day) TextView mCurrentDay;
    @Bind(R.id.current_date) TextView mCurrentDate;
    @Bind(R.id.line_chart_view) LineChartView mLineChartView;
    @Bind(R.id.max_temp) TextView mMaxTemp;
    @Bind(R.id.min_temp) TextView mMinTemp;
    @Bind(R.id.nawias) TextView mDegreeSymbol;
    @Bind(R.id.chart_current_container) LinearLayout mChartContainer;
    @Bind(R.id.sunset_sundown_chart) HorizontalChart sunsetSundownChart;
    @Bind(R.id.precipIntensityIcon) ImageView precipIntensityIcon;
    @Bind(R.id.precipIntensity) TextView precipIntensity;
    @Bind(R.id.windSpeedIcon) ImageView windSpeedIcon;
    @Bind(R.id.day_wind_speed) TextView windSpeed;
    @Bind(R.id.maxTempArrow) ImageView maxTempArrow;
    @Bind(R.id.minTempArrow) ImageView minTempArrow;
    @Bind(R.id.sunsetInfoLayout) RelativeLayout sunsetInfoLayout;
    /**
     * Not bound from the layout; it is created by initializeAdSystem and set to null when
     * hideOrShowAd removes it.
     */
    AdView mAdView;

    /**
     * Built once by prepareDailyTempChart; updateDailyTempChart expects the visible line at index
     * 0 and the transparent helper line at index 1.
     */
    private LineChartData mLineChartData;
    private IOWeather mIOWeather;
    /**
     * Stays null until a units_preference entry exists; only the value english changes parsing and
     * the wind label.
     */
    private String mMetricSystem;
    /**
     * False unless yawa_remove_ads is stored as true; hideOrShowAd uses it to decide whether the
     * banner stays.
     */
    private boolean mIsUpgraded;
    private int currentApi;
    private ChartData sunsetSundownChartData;


    public CurrentWeatherFragment() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_current_weather, container, false);
        // Binding must come before the chart and arrow setup below, because both touch bound
        // views.
        ButterKnife.bind(this, rootView);
        instantiateThings();
        checkCurrentApi();
        // Creates mLineChartData with two empty lines, which initializeData later reads by index.
        prepareDailyTempChart();
        colorArrows();
        return rootView;
    }

    private void checkCurrentApi() {
        currentApi = Build.VERSION.SDK_INT;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are reread on each resume, so a change made elsewhere decides here whether
        // the banner is added or removed.
        fetchSharedPrefs();
        hideOrShowAd();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

/*
    Creates the empty weather model and the data holder for the sunset chart.
 */
    private void instantiateThings() {
        mIOWeather = new IOWeather();
        sunsetSundownChartData = new ChartData();
    }

    /*
    This method handles data initialization. Parsing it from JSON,
    then unloading it to the UI.
     */
    public void initializeData(String jsonString) {
        // Units are read before parsing because fetchWeather converts values according to
        // mMetricSystem.
        fetchSharedPrefs();
        // Assigned before the views are filled because initializeCurrentDay and
        // initializeCurrentDate read mIOWeather rather than the parameter.
        mIOWeather = fetchWeather(jsonString);
        fillViewWithData(mIOWeather);
        showHiddenViews();
        updateDailyTempChart(mIOWeather);
    }

    private void showHiddenViews() {
        maxTempArrow.setVisibility(View.VISIBLE);
        minTempArrow.setVisibility(View.VISIBLE);
        precipIntensityIcon.setVisibility(View.VISIBLE);
        windSpeedIcon.setVisibility(View.VISIBLE);
        sunsetInfoLayout.setVisibility(View.VISIBLE);
    }

    private IOWeather fetchWeather(String jsonString) {
        Gson gson = new Gson();
        IOWeather ioWeather = gson.fromJson(jsonString, IOWeather.class);
        // With no stored preference, or with the value metric, the parsed values are returned
        // unchanged.
        if (mMetricSystem != null) {
            switch (mMetricSystem) {
                case "english":
                    //Current
                    IOWeather.Currently currentWeatherData = ioWeather.getCurrently();
                    // Only these four current fields and the three daily temperatures are
                    // converted; every other numeric field keeps its parsed unit.
                    currentWeatherData.setTemperature(UnitConverter.toFahrenheit(currentWeatherData.getTemperature()));
                    currentWeatherData.setApparentTemperature(UnitConverter.toFahrenheit(currentWeatherData.getApparentTemperature()));
                    currentWeatherData.setPressure(UnitConverter.toMilibars(currentWeatherData.getPressure()));
                    currentWeatherData.setWindSpeed(UnitConverter.toMiles(currentWeatherData.getWindSpeed()));
                    ioWeather.setCurrently(currentWeatherData);
                    //Daily
                    IOWeather.Daily daily = ioWeather.getDaily();
                    for (IOWeather.Daily.Data d : daily.getData()) {
                        d.setApparentTemperatureMax(UnitConverter.toFahrenheit(d.getApparentTemperatureMax()));
                        d.setTemperatureMax(UnitConverter.toFahrenheit(d.getTemperatureMax()));
                        d.setTemperatureMin(UnitConverter.toFahrenheit(d.getTemperatureMin()));
                    }
                    ioWeather.setDaily(daily);
                    break;
                case "metric":
                    break;
            }
        }
        return ioWeather;
    }

    public void fillViewWithData(IOWeather ioWeather) {
        IOWeather.Currently currentWeatherData = ioWeather.getCurrently();
        // Entry 0 is treated as today; an empty daily list makes the get(0) calls below throw.
        List<IOWeather.Daily.Data> dailyData = ioWeather.getDaily().getData();
        // The metric wind label is the default and only english replaces it; the chosen string is
        // then used as a format for the rounded speed.
        String windSpeedText = getString(R.string.windSpeedm);
        if (mMetricSystem != null) {
            switch (mMetricSystem){
                case "english": windSpeedText = getString(R.string.windSpeedEng); break;
            }
        }

        mCurrentTemperature.setText(String.valueOf(Math.round(currentWeatherData.getTemperature())));
        mDegreeSymbol.setText(getString(R.string.nawias));
        mCurrentCondition.setText(currentWeatherData.getSummary());
        mCurrentDay.setText(initializeCurrentDay() + ", ");
        mCurrentDate.setText(initializeCurrentDate());
        mCurrentIcon.setImageResource(Utility.getIconForForecast(currentWeatherData.getIcon()));
        mMaxTemp.setText(getString(R.string.temperature, (int) Math.round(dailyData.get(0).getTemperatureMax())));
        mMinTemp.setText(getString(R.string.temperature, (int) Math.round(dailyData.get(0).getTemperatureMin())));
        // Intensity is scaled by 100 and rounded, so 0.034 is shown as 3.
        precipIntensity.setText(getString(R.string.precip_intensity, (int) Math.round(currentWeatherData.getPrecipIntensity() * 100)));
        windSpeed.setText(String.format(windSpeedText, (int) Math.round(currentWeatherData.getWindSpeed())));
        prepareSunPositionChart(ioWeather, dailyData);
    }

    /**
     * Feeds the sun chart with today's sunrise and sunset as HH:mm labels, and a value from
     * ChartData.calculateCoarsePercentage given the daylight length and the hours left until
     * sunset, both in whole hours.
     */
    private void prepareSunPositionChart(IOWeather ioWeather, List<IOWeather.Daily.Data> dailyData) {
        IOWeather.Daily.Data dayData = dailyData.get(0);
        String timezone = ioWeather.getTimezone();
        //Sunset data
        long sunsetUnix = dayData.getSunsetTime();
        long sunriseUnix = dayData.getSunriseTime();
        //sunrise is always earlier than sunset so subtract first
        long sunsetDuration = (sunsetUnix - sunriseUnix);
        //convert from seconds to hours
        long sunsetDurationHours = sunsetDuration / 60 / 60;
        // Hours are truncated: a sunrise at 06:00 and a sunset at 20:00 give 50400 s, so 14 hours;
        // at 15:xx local time, sunset hour 20 minus current hour 15 leaves 5, and after sunset the
        // difference turns negative.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // Formatting in the forecast's timezone keeps the current hour comparable with the sunset
        // hour, which is formatted in the same zone.
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        String currentTimeHoursString = sdf.format(new Date());
        String sunsetDurationHoursString = Utility.convertToDayOfTheWeek(sunsetUnix, timezone,"HH");
        int sunsetDurationHoursInt = Integer.parseInt(sunsetDurationHoursString);
        int currentTimeHoursInt = Integer.parseInt(currentTimeHoursString);
        int sunsetProjectedDurationHours = sunsetDurationHoursInt - currentTimeHoursInt;
        float sunsetChartValue =  ChartData.calculateCoarsePercentage(sunsetDurationHours, sunsetProjectedDurationHours);

        sunsetSundownChartData.setValue(sunsetChartValue);
        String firstLabelValue = Utility.convertToDayOfTheWeek(sunriseUnix, timezone,"HH:mm");
        String secondLabelValue = Utility.convertToDayOfTheWeek(sunsetUnix, timezone,"HH:mm");
        sunsetSundownChartData.setFirstLabelValue(firstLabelValue);
        sunsetSundownChartData.setSecondLabelValue(secondLabelValue);
        sunsetSundownChart.setData(sunsetSundownChartData);
    }

    /**
     * Line order matters: index 0 is the visible cubic line with value labels, and index 1 is a
     * transparent helper line whose points only stretch the vertical range.
     */
    private void prepareDailyTempChart() {

        mLineChartData = new LineChartData();

        //Line skeleton configuration
        mLineChartData.setBaseValue(-40f);
        Line line = new Line().setColor(ContextCompat.getColor(getActivity(), R.color.Sunny2)).setCubic(true);
        line.setStrokeWidth(7);
        line.setFilled(false);
        line.setAreaTransparency(255);
        line.setHasPoints(true);
        line.setPointRadius(0);
        line.setHasLabels(true);
        line.setPointColor(ContextCompat.getColor(getActivity(), R.color.ChartPointColor));
        // Transparent and unlabelled so it never shows, yet its points still count toward the
        // range the chart covers.
        Line lineToHideBase = new Line().setColor(Color.TRANSPARENT).setCubic(false);
        lineToHideBase.setFilled(false);
        lineToHideBase.setPointRadius(-5);
        lineToHideBase.setHasLabels(false);

        List<Line> lines = new ArrayList<>();
        lines.add(line);
        lines.add(lineToHideBase);
        mLineChartData.setLines(lines);
        mLineChartData.setValueLabelsTextColor(ContextCompat.getColor(getActivity(), R.color.DarkGrey));
        mLineChartView.setLineChartData(mLineChartData);
        mLineChartView.setMaxZoom((float) 0);
    }

    /**
     * The first call fills both lines with points; later calls, such as after a unit change, set
     * animation targets on the existing points so that startDataAnimation moves them to the new
     * values.
     */
    private void updateDailyTempChart(IOWeather ioWeather) {

        //Instantiating and adding chart data
        List<Float> dailyData = generateSortableTempList(ioWeather);

        Line line = mLineChartData.getLines().get(0); //returns first line on the chart - we have two lines atm
        Line bottomLayerLine = mLineChartData.getLines().get(1);
        int lineCounterForChartData = 0;

        //If current layer is empty (charts just initiated) call setValues
        if (line.getValues().size() == 0) {
            List<PointValue> sortedDataToChart = new ArrayList<>();
            //Adds points to line
            for (Float d : dailyData) {
                // X is the day's position from the left, starting at 0.
                sortedDataToChart.add(new PointValue(lineCounterForChartData, d));
                lineCounterForChartData++;
            }
            // The top line gets its points before contaminateValuesForChart runs, because that
            // call sorts and changes the same list in place.
            line.setValues(sortedDataToChart);

            //BACKGROUND LINE SETUP
            List<Float> valuesToChart = contaminateValuesForChart(dailyData);
            //Adds points to bottomLayerLine
            lineCounterForChartData = 0;
            List<PointValue> sortedDataToBottomLine = new ArrayList<>();
            for (Float d : valuesToChart) {
                sortedDataToBottomLine.add(lineCounterForChartData, new PointValue(lineCounterForChartData, d));
                lineCounterForChartData++;
            }
            bottomLayerLine.setValues(sortedDataToBottomLine);
        //In other case (changing units) call setTarget
        } else if ( line.getValues().size() > 0 ) {
            // Assumes the new list holds at least as many days as the line already has points;
            // fewer raises IndexOutOfBoundsException, and extra days are ignored.
            for (PointValue v : line.getValues()) {
                v.setTarget(v.getX(), dailyData.get(lineCounterForChartData)); //gets currentValue from list with its X value (number of point from left to right)
                lineCounterForChartData++;
            }

            //BACKGROUND LINE SETUP
            List<Float> valuesToChart = contaminateValuesForChart(dailyData);
            //Updates targets of bottomLayerLine points
            lineCounterForChartData = 0;
            for (PointValue v : bottomLayerLine.getValues()) {
                v.setTarget(v.getX(), valuesToChart.get(lineCounterForChartData)); //gets currentValue from list with its X value (number of point from left to right)
                lineCounterForChartData++;
            }

        } else {
            Log.e(TAG, "IOWEATHER EMPTY");
        }
        mLineChartView.startDataAnimation();
    }

    @NonNull
    private List<Float> contaminateValuesForChart(List<Float> dailyData) {
        //Contaminate this list so the customText won't go through the line;
        Collections.sort(dailyData);
        int listLength = dailyData.size() - 1;
        dailyData.set(0, (dailyData.get(0) - 6)); //Decrement beginning
        dailyData.set(listLength, (dailyData.get(listLength) + 6)); //Increment end
        return dailyData;
    }

    @NonNull
    private List<Float> generateSortableTempList(IOWeather ioWeather) {
        List<Float> dailyData = new ArrayList<>();

        for (IOWeather.Daily.Data d : ioWeather.getDaily().getData()) {
            dailyData.add((float) Math.round(d.getApparentTemperatureMax()));
        }
        return dailyData;
    }

    private void colorArrows() {
        //Tint the arrows only below Lollipop
        if (Build.VERSION.SDK_INT < 21) {
            maxTempArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.MaxTempColor));
            minTempArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.Sunny2));
        }
    }

    /**
     * Builds an AdView that is bottom-aligned and centred horizontally, then adds it to the chart
     * container on the main thread, the only one that may change the view hierarchy.
     */
    private void initializeAdSystem() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdView = initializeAdView(params);
        mChartContainer.addView(mAdView);

    }

    /**
     * Each call creates a new banner and starts loading an ad at once.
     */
    private AdView initializeAdView(RelativeLayout.LayoutParams params) {
        AdView mAdView = new AdView(getActivity());
        mAdView.setLayoutParams(params);
        mAdView.setId(R.id.ad_view);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        return mAdView;
    }

    /**
     * Only units_preference and yawa_remove_ads are read; an absent key leaves its field at the
     * previous value, and the cast fails if either entry is stored with another type.
     */
    private void fetchSharedPrefs() {
        // Map the preferences from file to Map class
        Map<String, ?> keys = PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            Log.i(TAG, "Entry: " + entry.getKey() + " ," + "Value: "
                    + entry.getValue());
            switch (entry.getKey()) {
                case "units_preference":
                    mMetricSystem = (String) entry.getValue(); break;
                case "yawa_remove_ads":
                    mIsUpgraded = (boolean) entry.getValue(); break;
            }
        }

    }

    /**
     * A banner is added only when none is present, so repeated resumes never stack banners;
     * removal happens only when upgraded and a banner is found.
     */
    private void hideOrShowAd() {
        if (!mIsUpgraded && !isAdInLayout()) {
            initializeAdSystem();
        } else if (mIsUpgraded && isAdInLayout()) {
            mChartContainer.removeView(mAdView);
            mAdView = null;
        }
    }

    /**
     * Looks the banner up by R.id.ad_view, the id initializeAdView gives each banner it creates.
     */
    private boolean isAdInLayout() {
        AdView adview = (AdView) mChartContainer.findViewById(R.id.ad_view);
        return adview != null;
    }

    /**
     * Formats the current forecast time in the forecast's timezone with pattern EE, a short
     * weekday name.
     */
    private String initializeCurrentDay() {
        return Utility.convertToDayOfTheWeek(mIOWeather.getCurrently().getTime(), mIOWeather.getTimezone(),"EE");
    }

    /**
     * Pattern d MMMM gives the day of the month followed by the full month name.
     */
    private String initializeCurrentDate() {
        return Utility.convertToDayOfTheWeek(mIOWeather.getCurrently().getTime(), mIOWeather.getTimezone(),"d MMMM");
    }

    private String initializeLastActualisationDate() {
        Date date = new Date();
        Timestamp current = new Timestamp(date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:ss");
        return sdf.format(current.getTime());
    }
}
