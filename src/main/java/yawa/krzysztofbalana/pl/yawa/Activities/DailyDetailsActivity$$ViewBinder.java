/*
 * Connects each view field of a DailyDetailsActivity to the view with the matching id, and later
 * drops those references. bind looks up every id in source through the Finder and casts the view
 * to the field's type. The quoted field name goes into the error the Finder reports for a missing
 * or mistyped view. unbind sets the same fifteen fields back to null, so the target no longer
 * holds the view tree. bind must run before any code reads these fields, and after unbind they
 * stay null until bind runs again.
 */
package yawa.krzysztofbalana.pl.yawa.Activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import yawa.krzysztofbalana.pl.yawa.R;

public class DailyDetailsActivity$$ViewBinder<T extends yawa.krzysztofbalana.pl.yawa.Activities.DailyDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    // One local is reused for every lookup; its value only matters between a findRequiredView call
    // and the castView that follows it.
    View view;
    // Lookups run in field order, so the first id missing from the layout stops binding at that
    // point and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.day_of_week, "field 'dayOfWeek'");
    // castView assigns straight to the field, so the view with this id must be an instance of the
    // field's declared type.
    target.dayOfWeek = finder.castView(view, R.id.day_of_week, "field 'dayOfWeek'");
    view = finder.findRequiredView(source, R.id.full_date, "field 'fullDate'");
    target.fullDate = finder.castView(view, R.id.full_date, "field 'fullDate'");
    view = finder.findRequiredView(source, R.id.daily_condition, "field 'dailyConditionIcon'");
    target.dailyConditionIcon = finder.castView(view, R.id.daily_condition, "field 'dailyConditionIcon'");
    view = finder.findRequiredView(source, R.id.day_temp, "field 'dayTemp'");
    target.dayTemp = finder.castView(view, R.id.day_temp, "field 'dayTemp'");
    view = finder.findRequiredView(source, R.id.max_temp_arrow, "field 'maxTempArrow'");
    target.maxTempArrow = finder.castView(view, R.id.max_temp_arrow, "field 'maxTempArrow'");
    view = finder.findRequiredView(source, R.id.min_temp_arrow, "field 'minTempArrow'");
    target.minTempArrow = finder.castView(view, R.id.min_temp_arrow, "field 'minTempArrow'");
    view = finder.findRequiredView(source, R.id.day_max_temp, "field 'dayMaxTemp'");
    target.dayMaxTemp = finder.castView(view, R.id.day_max_temp, "field 'dayMaxTemp'");
    view = finder.findRequiredView(source, R.id.day_min_temp, "field 'dayMinTemp'");
    target.dayMinTemp = finder.castView(view, R.id.day_min_temp, "field 'dayMinTemp'");
    view = finder.findRequiredView(source, R.id.forecast_summary, "field 'forecastSummary'");
    target.forecastSummary = finder.castView(view, R.id.forecast_summary, "field 'forecastSummary'");
    view = finder.findRequiredView(source, R.id.day_precip_type, "field 'dayPrecipType'");
    target.dayPrecipType = finder.castView(view, R.id.day_precip_type, "field 'dayPrecipType'");
    view = finder.findRequiredView(source, R.id.precip_probality_graph, "field 'precipProbabilityGraph'");
    target.precipProbabilityGraph = finder.castView(view, R.id.precip_probality_graph, "field 'precipProbabilityGraph'");
    view = finder.findRequiredView(source, R.id.precip_intensity_graph, "field 'precipIntensityGraph'");
    target.precipIntensityGraph = finder.castView(view, R.id.precip_intensity_graph, "field 'precipIntensityGraph'");
    view = finder.findRequiredView(source, R.id.day_humidity, "field 'dayHumidity'");
    target.dayHumidity = finder.castView(view, R.id.day_humidity, "field 'dayHumidity'");
    view = finder.findRequiredView(source, R.id.day_wind_speed, "field 'dayWindSpeed'");
    target.dayWindSpeed = finder.castView(view, R.id.day_wind_speed, "field 'dayWindSpeed'");
    view = finder.findRequiredView(source, R.id.day_pressure, "field 'dayPressure'");
    target.dayPressure = finder.castView(view, R.id.day_pressure, "field 'dayPressure'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here. A field added to bind needs a matching line here, or
    // its view stays referenced after unbind.
    target.dayOfWeek = null;
    target.fullDate = null;
    target.dailyConditionIcon = null;
    target.dayTemp = null;
    target.maxTempArrow = null;
    target.minTempArrow = null;
    target.dayMaxTemp = null;
    target.dayMinTemp = null;
    target.forecastSummary = null;
    target.dayPrecipType = null;
    target.precipProbabilityGraph = null;
    target.precipIntensityGraph = null;
    target.dayHumidity = null;
    target.dayWindSpeed = null;
    target.dayPressure = null;
  }
}
