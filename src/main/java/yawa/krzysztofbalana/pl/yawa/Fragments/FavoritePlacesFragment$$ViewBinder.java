/*
 * Fills FavoritePlacesFragment's place spinner and add-location button from the inflated layout by
 * id, failing through findRequiredView when either is absent. Unbind nulls both fields again so
 * the old views are not held.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import butterknife.ButterKnife;

import yawa.krzysztofbalana.pl.yawa.R;

public class FavoritePlacesFragment$$ViewBinder<T extends FavoritePlacesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mPlacesSpinner = finder.castView(finder.findRequiredView(source, R.id.places_spinner, "field 'mPlacesSpinner'"), R.id.places_spinner, "field 'mPlacesSpinner'");
        target.mAddLocation = finder.castView(finder.findRequiredView(source, R.id.add_location_button, "field 'mAddLocation'"), R.id.add_location_button, "field 'mAddLocation'");
    }

    @Override
    public void unbind(T target) {
        target.mPlacesSpinner = null;
        target.mAddLocation = null;
    }
}
