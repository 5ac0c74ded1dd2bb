/*
 * Shows the details of one forecast day, read entirely from the extras of the Intent that started
 * the activity. onCreate inflates the layout, installs the toolbar and binds the view fields, and
 * only then runs the helpers that fill them, since each helper writes to those fields. initData
 * stores the unit system, timezone and date format in fields, converts wind and pressure when the
 * English system is asked for, and fills the text and icon views. Two graph helpers turn
 * precipitation probability and intensity into ChartData for the HorizontalChart views. Numeric
 * extras that are missing count as zero.
 */
package yawa.krzysztofbalana.pl.yawa.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import yawa.krzysztofbalana.pl.yawa.Data.ChartData;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.UnitConverter;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;
import yawa.krzysztofbalana.pl.yawa.Views.HorizontalChart;

public class DailyDetailsActivity extends AppCompatActivity {

    @Bind(R.id.day_of_week)
    TextView dayOfWeek;
    @Bind(R.id.full_date)
    TextView fullDate;
    @Bind(R.id.daily_condition)
    ImageView dailyConditionIcon;
    @Bind(R.id.day_temp)
    TextView dayTemp;
    @Bind(R.id.max_temp_arrow)
    ImageView maxTempArrow;
    @Bind(R.id.min_temp_arrow)
    ImageView minTempArrow;
    @Bind(R.id.day_max_temp)
    TextView dayMaxTemp;
    @Bind(R.id.day_min_temp)
    TextView dayMinTemp;
    @Bind(R.id.forecast_summary)
    TextView forecastSummary;
    @Bind(R.id.day_precip_type)
    TextView dayPrecipType;
    @Bind(R.id.precip_probality_graph)
    HorizontalChart precipProbabilityGraph;
    @Bind(R.id.precip_intensity_graph)
    HorizontalChart precipIntensityGraph;
    @Bind(R.id.day_humidity)
    TextView dayHumidity;
    @Bind(R.id.day_wind_speed)
    TextView dayWindSpeed;
    @Bind(R.id.day_pressure)
    TextView dayPressure;
    private String timezone;
    String metricSystem;
    String dateFormat;
    String degreeSymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_details);

        // setSupportActionBar has to come before getSupportActionBar below, which reads the bar
        // this call installs.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Binding needs the content view already set, and it has to finish before the helpers
        // below, all of which write to the bound fields.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        setWindowTitle();
        setArrowsColors();
        setStatusBarBackgroundColor();
        initData(intent);
        initPrecipProbalityGraph(intent);
        initPrecipIntensivityGraph(intent);
    }

    /**
     * Only on API 19 and lower do the arrows get a colour filter here: accent for the maximum and
     * the hail colour for the minimum. Newer versions keep the arrow images as the layout sets
     * them.
     */
    private void setArrowsColors() {
        if( Build.VERSION.SDK_INT <= 19 ) {
            maxTempArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
            minTempArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_hail));
        }
    }

    private void initData(Intent intent) {
        metricSystem = intent.getStringExtra("metricSystem");
        timezone = intent.getStringExtra("timezone");
        dateFormat = intent.getStringExtra("dateFormat");
        degreeSymbol = getResources().getString(R.string.degree_symbol);

        // Humidity arrives as a fraction, so 0.63 becomes 63 before it fills the percent format.
        int humidityValue = (int) Math.round(intent.getDoubleExtra("humidity", 0F) * 100);
        // Wind speed is rounded to whole metres per second before any conversion, so 3.6 becomes 4
        // and toMiles then works on 4.
        int windSpeed = (int) Math.round(intent.getDoubleExtra("windSpeed", 0F));
        String windSpeedUnit = getString(R.string.m_s);
        String pressureUnit = getString(R.string.hPa);
        String precipType = intent.getStringExtra("precipType");
        // Pressure is rounded here and, for the English system, rounded again after dividing:
        // 1013.25 hPa gives 1013, then 1013 / 33.8639 ≈ 29.9, which is shown as 30.
        double pressure = Math.round(intent.getDoubleExtra("pressure", 0F));

        long day = intent.getLongExtra("day", 0L);

        // With no metricSystem extra nothing below runs, and every view keeps its layout content.
        if (metricSystem != null) {
            // Only "english" changes units; any other value keeps metres per second and
            // hectopascals.
            switch (metricSystem) {
                case "english":
                    windSpeed = (int) Math.round(UnitConverter.toMiles((double) windSpeed));
                    windSpeedUnit = getString(R.string.mi_h);
                    pressureUnit = getString(R.string.in_Hg);
                    // The hectopascals become inches of mercury, 33.8639 hPa each.
                    pressure = Math.round(pressure / 33.8639);
                    break;
            }

            // Each case passes its own pattern, together with the timezone, to the same converter.
            // A format outside these four leaves fullDate as the layout set it.
            switch (dateFormat) {
                case "dd.MM.yyy":
                    fullDate.setText(Utility.convertToDayOfTheWeek(day, timezone, "dd.MM.yyy"));
                    break;
                case "MM.dd.yyy":
                    fullDate.setText(Utility.convertToDayOfTheWeek(day, timezone, "MM.dd.yyy"));
                    break;
                case "yyy.MM.dd":
                    fullDate.setText(Utility.convertToDayOfTheWeek(day, timezone, "yyy.MM.dd"));
                    break;
                case "yyy.dd.MM":
                    fullDate.setText(Utility.convertToDayOfTheWeek(day, timezone, "yyy.dd.MM"));
                    break;
            }

            dayOfWeek.setText(Utility.convertToDayOfTheWeek(day, timezone, "EEEE"));
            String dailyConditionIconResource = intent.getStringExtra("icon");
            dailyConditionIcon.setImageResource(Utility.getIcon(dailyConditionIconResource));
            // The degree_symbol resource is a format string that takes the rounded temperature.
            // The apparent temperature fills the main reading, and max and min fill the two
            // smaller ones.
            dayTemp.setText(getResources().getString(R.string.degree_symbol, Math.round(intent.getDoubleExtra("apparentTemp", 0F))));
            dayMaxTemp.setText(getResources().getString(R.string.degree_symbol, Math.round(intent.getDoubleExtra("maxTemp", 0F))));
            dayMinTemp.setText(getResources().getString(R.string.degree_symbol, Math.round(intent.getDoubleExtra("minTemp", 0F))));
            forecastSummary.setText(intent.getStringExtra("description"));

            // The three known types are replaced by their localized names; any other value is
            // shown as received.
            if (precipType != null) {
                switch(precipType) {
                    case "rain": precipType = getResources().getString(R.string.rain);
                        break;
                    case "sleet": precipType = getResources().getString(R.string.sleet);
                        break;
                    case "snow": precipType = getResources().getString(R.string.snow);
                        break;
                }
            }

            dayPrecipType.setText(precipType);
            dayHumidity.setText(String.format(getResources().getString(R.string.day_humidity_value), humidityValue));
            // The unit resources are format strings, so the converted number is inserted into them
            // rather than appended.
            dayWindSpeed.setText(String.format(windSpeedUnit, windSpeed));
            dayPressure.setText(String.format(pressureUnit, (int) pressure));
        }
    }

    /**
     * Probability is scaled against a top of 1. The resulting coarse percentage becomes the chart
     * value, shown between the minimum and maximum labels.
     */
    private void initPrecipProbalityGraph(Intent intent) {
        final float maxPercent = 1;
        float percentage = ChartData.calculateCoarsePercentage(maxPercent,
                (float) intent.getDoubleExtra("precipProbability", 0F));
        final ChartData precipProbalityData = new ChartData();

        precipProbalityData.setValue(percentage);
        precipProbalityData.setFirstLabelValue(getResources().getString(R.string.chart_min_precip_probability));
        precipProbalityData.setSecondLabelValue(getResources().getString(R.string.chart_max_precip_probability));

        precipProbabilityGraph.setData(precipProbalityData);
    }

    /**
     * Works like the probability graph, except that the scale tops out at 0.4 and the value comes
     * from the "precipIntensivity" extra.
     */
    private void initPrecipIntensivityGraph(Intent intent) {
        final float maxPercent = (float) 0.4;
        float percentage = ChartData.calculateCoarsePercentage(maxPercent,
                (float) intent.getDoubleExtra("precipIntensivity", 0F));
        final ChartData precipIntensityData = new ChartData();

        precipIntensityData.setValue(percentage);
        precipIntensityData.setFirstLabelValue(getResources().getString(R.string.chart_min_precip_intensity));
        precipIntensityData.setSecondLabelValue(getResources().getString(R.string.chart_max_precip_intensity));
        
        precipIntensityGraph.setData(precipIntensityData);
    }

    private void setWindowTitle() {
        setTitle(getString(R.string.title_daily_details));
    }

    private void setStatusBarBackgroundColor() {
        Window window = getWindow();
        // Drawing system bar backgrounds and clearing translucent status are both needed for the
        // colour set below to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.night));
        }
    }
}
