/*
 * Passes each spinner selection to FavoritePlacesFragment: the place's refresh state is updated,
 * it becomes the chosen entry, and it is reported to the host activity through the fragment's
 * PlacePickedListener.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.view.View;
import android.widget.AdapterView;

import yawa.krzysztofbalana.pl.yawa.Data.Place;

class FavoritePlacesSpinnerListener implements AdapterView.OnItemSelectedListener{

    final FavoritePlacesFragment fragment;

    FavoritePlacesSpinnerListener(FavoritePlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        Place place = (Place) adapterView.getItemAtPosition(i);

        // Must come before setChosen, since it clears the chosen flag on every listed place.
        fragment.provideInformationsInTermsOfForecastUpgrade(place);

        place.setChosen(true);
        fragment.mPlacesSpinner.setSelection(i);

        fragment.mPlacePickedListener.favoritePlaceHasBeenSelected(place);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) { }
}
