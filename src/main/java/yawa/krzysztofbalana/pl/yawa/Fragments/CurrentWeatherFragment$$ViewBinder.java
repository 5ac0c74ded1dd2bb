/*
 * Connects each annotated view field of CurrentWeatherFragment to the widget with the matching id
 * in an inflated layout, and clears those fields again. For every field, bind runs the same two
 * steps: findRequiredView looks the id up in source and fails, naming the quoted field, if the
 * view is missing; castView then converts the view to the field's type. unbind sets all eighteen
 * fields to null so the fragment no longer holds the views. Any new @Bind field needs a matching
 * pair in bind and a null assignment in unbind.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import yawa.krzysztofbalana.pl.yawa.R;

public class CurrentWeatherFragment$$ViewBinder<T extends CurrentWeatherFragment> implements ViewBinder<T> {
  /**
   * source is what the lookups search, such as the root view handed to ButterKnife.bind in
   * onCreateView; target is the fragment that receives the views.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Reused as a temporary for each lookup; only the cast result is stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.current_icon, "field 'mCurrentIcon'");
    target.mCurrentIcon = finder.castView(view, R.id.current_icon, "field 'mCurrentIcon'");
    view = finder.findRequiredView(source, R.id.current_temperature, "field 'mCurrentTemperature'");
    target.mCurrentTemperature = finder.castView(view, R.id.current_temperature, "field 'mCurrentTemperature'");
    view = finder.findRequiredView(source, R.id.current_condition, "field 'mCurrentCondition'");
    target.mCurrentCondition = finder.castView(view, R.id.current_condition, "field 'mCurrentCondition'");
    view = finder.findRequiredView(source, R.id.current_day, "field 'mCurrentDay'");
    target.mCurrentDay = finder.castView(view, R.id.current_day, "field 'mCurrentDay'");
    view = finder.findRequiredView(source, R.id.current_date, "field 'mCurrentDate'");
    target.mCurrentDate = finder.castView(view, R.id.current_date, "field 'mCurrentDate'");
    // The chart views are cast to library and custom view classes, so castView fails if the layout
    // puts a different widget class under these ids.
    view = finder.findRequiredView(source, R.id.line_chart_view, "field 'mLineChartView'");
    target.mLineChartView = finder.castView(view, R.id.line_chart_view, "field 'mLineChartView'");
    view = finder.findRequiredView(source, R.id.max_temp, "field 'mMaxTemp'");
    target.mMaxTemp = finder.castView(view, R.id.max_temp, "field 'mMaxTemp'");
    view = finder.findRequiredView(source, R.id.min_temp, "field 'mMinTemp'");
    target.mMinTemp = finder.castView(view, R.id.min_temp, "field 'mMinTemp'");
    // The id nawias backs the mDegreeSymbol field, and the quoted field name makes an error
    // message point to that field.
    view = finder.findRequiredView(source, R.id.nawias, "field 'mDegreeSymbol'");
    target.mDegreeSymbol = finder.castView(view, R.id.nawias, "field 'mDegreeSymbol'");
    view = finder.findRequiredView(source, R.id.chart_current_container, "field 'mChartContainer'");
    target.mChartContainer = finder.castView(view, R.id.chart_current_container, "field 'mChartContainer'");
    view = finder.findRequiredView(source, R.id.sunset_sundown_chart, "field 'sunsetSundownChart'");
    target.sunsetSundownChart = finder.castView(view, R.id.sunset_sundown_chart, "field 'sunsetSundownChart'");
    view = finder.findRequiredView(source, R.id.precipIntensityIcon, "field 'precipIntensityIcon'");
    target.precipIntensityIcon = finder.castView(view, R.id.precipIntensityIcon, "field 'precipIntensityIcon'");
    view = finder.findRequiredView(source, R.id.precipIntensity, "field 'precipIntensity'");
    target.precipIntensity = finder.castView(view, R.id.precipIntensity, "field 'precipIntensity'");
    view = finder.findRequiredView(source, R.id.windSpeedIcon, "field 'windSpeedIcon'");
    target.windSpeedIcon = finder.castView(view, R.id.windSpeedIcon, "field 'windSpeedIcon'");
    view = finder.findRequiredView(source, R.id.day_wind_speed, "field 'windSpeed'");
    target.windSpeed = finder.castView(view, R.id.day_wind_speed, "field 'windSpeed'");
    view = finder.findRequiredView(source, R.id.maxTempArrow, "field 'maxTempArrow'");
    target.maxTempArrow = finder.castView(view, R.id.maxTempArrow, "field 'maxTempArrow'");
    view = finder.findRequiredView(source, R.id.minTempArrow, "field 'minTempArrow'");
    target.minTempArrow = finder.castView(view, R.id.minTempArrow, "field 'minTempArrow'");
    view = finder.findRequiredView(source, R.id.sunsetInfoLayout, "field 'sunsetInfoLayout'");
    target.sunsetInfoLayout = finder.castView(view, R.id.sunsetInfoLayout, "field 'sunsetInfoLayout'");
  }

  /**
   * After this runs, any access to these fields from the fragment finds null until bind is called
   * again.
   */
  @Override public void unbind(T target) {
    target.mCurrentIcon = null;
    target.mCurrentTemperature = null;
    target.mCurrentCondition = null;
    target.mCurrentDay = null;
    target.mCurrentDate = null;
    target.mLineChartView = null;
    target.mMaxTemp = null;
    target.mMinTemp = null;
    target.mDegreeSymbol = null;
    target.mChartContainer = null;
    target.sunsetSundownChart = null;
    target.precipIntensityIcon = null;
    target.precipIntensity = null;
    target.windSpeedIcon = null;
    target.windSpeed = null;
    target.maxTempArrow = null;
    target.minTempArrow = null;
    target.sunsetInfoLayout = null;
  }
}
