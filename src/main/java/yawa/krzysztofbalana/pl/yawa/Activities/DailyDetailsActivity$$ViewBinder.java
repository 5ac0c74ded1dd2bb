package yawa.krzysztofbalana.pl.yawa.Activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds each annotated field of DailyDetailsActivity, or a subclass, to its view within the
 * source.
 */
public class DailyDetailsActivity$$ViewBinder<T extends yawa.krzysztofbalana.pl.yawa.Activities.DailyDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    // findRequiredView throws if an id is absent; the field description is used in that error.
    View view;
    // Each view is looked up once by id, then cast to the field's type.
    view = finder.findRequiredView(source, 2131689598, "field 'dayOfWeek'");
    target.dayOfWeek = finder.castView(view, 2131689598, "field 'dayOfWeek'");
    view = finder.findRequiredView(source, 2131689599, "field 'fullDate'");
    target.fullDate = finder.castView(view, 2131689599, "field 'fullDate'");
    view = finder.findRequiredView(source, 2131689601, "field 'dailyConditionIcon'");
    target.dailyConditionIcon = finder.castView(view, 2131689601, "field 'dailyConditionIcon'");
    view = finder.findRequiredView(source, 2131689602, "field 'dayTemp'");
    target.dayTemp = finder.castView(view, 2131689602, "field 'dayTemp'");
    // Arrow and temperature views are bound out of id order; only each id-to-field pairing
    // matters.
    view = finder.findRequiredView(source, 2131689605, "field 'maxTempArrow'");
    target.maxTempArrow = finder.castView(view, 2131689605, "field 'maxTempArrow'");
    view = finder.findRequiredView(source, 2131689607, "field 'minTempArrow'");
    target.minTempArrow = finder.castView(view, 2131689607, "field 'minTempArrow'");
    view = finder.findRequiredView(source, 2131689606, "field 'dayMaxTemp'");
    target.dayMaxTemp = finder.castView(view, 2131689606, "field 'dayMaxTemp'");
    view = finder.findRequiredView(source, 2131689608, "field 'dayMinTemp'");
    target.dayMinTemp = finder.castView(view, 2131689608, "field 'dayMinTemp'");
    view = finder.findRequiredView(source, 2131689617, "field 'forecastSummary'");
    target.forecastSummary = finder.castView(view, 2131689617, "field 'forecastSummary'");
    view = finder.findRequiredView(source, 2131689620, "field 'dayPrecipType'");
    target.dayPrecipType = finder.castView(view, 2131689620, "field 'dayPrecipType'");
    view = finder.findRequiredView(source, 2131689622, "field 'precipProbabilityGraph'");
    target.precipProbabilityGraph = finder.castView(view, 2131689622, "field 'precipProbabilityGraph'");
    view = finder.findRequiredView(source, 2131689624, "field 'precipIntensityGraph'");
    target.precipIntensityGraph = finder.castView(view, 2131689624, "field 'precipIntensityGraph'");
    view = finder.findRequiredView(source, 2131689610, "field 'dayHumidity'");
    target.dayHumidity = finder.castView(view, 2131689610, "field 'dayHumidity'");
    view = finder.findRequiredView(source, 2131689612, "field 'dayWindSpeed'");
    target.dayWindSpeed = finder.castView(view, 2131689612, "field 'dayWindSpeed'");
    view = finder.findRequiredView(source, 2131689614, "field 'dayPressure'");
    target.dayPressure = finder.castView(view, 2131689614, "field 'dayPressure'");
  }

  @Override
  public void unbind(T target) {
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
