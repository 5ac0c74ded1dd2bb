package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CurrentWeatherFragment$$ViewBinder<T extends CurrentWeatherFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when a view is missing, so the fragment's fields are never left null
   * after binding. castView converts each view to the field's type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689639, "field 'mCurrentIcon'");
    target.mCurrentIcon = finder.castView(view, 2131689639, "field 'mCurrentIcon'");
    view = finder.findRequiredView(source, 2131689640, "field 'mCurrentTemperature'");
    target.mCurrentTemperature = finder.castView(view, 2131689640, "field 'mCurrentTemperature'");
    view = finder.findRequiredView(source, 2131689649, "field 'mCurrentCondition'");
    target.mCurrentCondition = finder.castView(view, 2131689649, "field 'mCurrentCondition'");
    view = finder.findRequiredView(source, 2131689634, "field 'mCurrentDay'");
    target.mCurrentDay = finder.castView(view, 2131689634, "field 'mCurrentDay'");
    view = finder.findRequiredView(source, 2131689635, "field 'mCurrentDate'");
    target.mCurrentDate = finder.castView(view, 2131689635, "field 'mCurrentDate'");
    view = finder.findRequiredView(source, 2131689651, "field 'mLineChartView'");
    target.mLineChartView = finder.castView(view, 2131689651, "field 'mLineChartView'");
    view = finder.findRequiredView(source, 2131689644, "field 'mMaxTemp'");
    target.mMaxTemp = finder.castView(view, 2131689644, "field 'mMaxTemp'");
    view = finder.findRequiredView(source, 2131689646, "field 'mMinTemp'");
    target.mMinTemp = finder.castView(view, 2131689646, "field 'mMinTemp'");
    view = finder.findRequiredView(source, 2131689641, "field 'mDegreeSymbol'");
    target.mDegreeSymbol = finder.castView(view, 2131689641, "field 'mDegreeSymbol'");
    view = finder.findRequiredView(source, 2131689650, "field 'mChartContainer'");
    target.mChartContainer = finder.castView(view, 2131689650, "field 'mChartContainer'");
    view = finder.findRequiredView(source, 2131689638, "field 'sunsetSundownChart'");
    target.sunsetSundownChart = finder.castView(view, 2131689638, "field 'sunsetSundownChart'");
    view = finder.findRequiredView(source, 2131689647, "field 'precipIntensityIcon'");
    target.precipIntensityIcon = finder.castView(view, 2131689647, "field 'precipIntensityIcon'");
    view = finder.findRequiredView(source, 2131689648, "field 'precipIntensity'");
    target.precipIntensity = finder.castView(view, 2131689648, "field 'precipIntensity'");
    view = finder.findRequiredView(source, 2131689611, "field 'windSpeedIcon'");
    target.windSpeedIcon = finder.castView(view, 2131689611, "field 'windSpeedIcon'");
    view = finder.findRequiredView(source, 2131689612, "field 'windSpeed'");
    target.windSpeed = finder.castView(view, 2131689612, "field 'windSpeed'");
    view = finder.findRequiredView(source, 2131689643, "field 'maxTempArrow'");
    target.maxTempArrow = finder.castView(view, 2131689643, "field 'maxTempArrow'");
    view = finder.findRequiredView(source, 2131689645, "field 'minTempArrow'");
    target.minTempArrow = finder.castView(view, 2131689645, "field 'minTempArrow'");
    view = finder.findRequiredView(source, 2131689637, "field 'sunsetInfoLayout'");
    target.sunsetInfoLayout = finder.castView(view, 2131689637, "field 'sunsetInfoLayout'");
  }

  /**
   * Clears every bound reference so the fragment holds no views from a layout that is gone; it
   * covers the same fields as bind.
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
