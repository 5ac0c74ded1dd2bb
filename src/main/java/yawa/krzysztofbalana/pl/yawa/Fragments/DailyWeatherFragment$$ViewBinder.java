/*
 * Copies the two views of DailyWeatherFragment out of the inflated layout by id, and clears them
 * on unbind. findRequiredView makes bind fail when either id is missing from the source view.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import butterknife.ButterKnife;

import yawa.krzysztofbalana.pl.yawa.R;

public class DailyWeatherFragment$$ViewBinder<T extends DailyWeatherFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.daily_weather_recycler_view, "field 'mRecyclerView'"), R.id.daily_weather_recycler_view, "field 'mRecyclerView'");
        target.mRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.daily_weather_fragment, "field 'mRelativeLayout'"), R.id.daily_weather_fragment, "field 'mRelativeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's hold on the old view tree.
        target.mRecyclerView = null;
        target.mRelativeLayout = null;
    }
}
