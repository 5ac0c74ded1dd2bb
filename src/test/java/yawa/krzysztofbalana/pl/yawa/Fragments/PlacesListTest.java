/*
 * Checks where the spinner's places come from. The current position is row 0, and places picked
 * through the favourites fragment are written to a file when the activity ends and read back at
 * the next start. Without a fix, or with the location service off, fallback places fill the list.
 * The two static helpers are shared with the other place tests in this package.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.Callable;

import yawa.krzysztofbalana.pl.yawa.Activities.ForecastActivity;
import yawa.krzysztofbalana.pl.yawa.AppTestSupport;
import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the spinner's places, from the device's position or the saved file.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesListTest extends AppTestSupport {

    /**
     * The favourites fragment is added under the TOP_FRAGMENT tag.
     */
    static FavoritePlacesFragment favorites(ForecastActivity activity) {
        return (FavoritePlacesFragment) activity.getFragmentManager().findFragmentByTag("TOP_FRAGMENT");
    }

    static Place place(String name, String latitude, String longitude) {
        Place place = new Place();
        place.setPlaceName(name);
        place.setPlaceCountry("PL");
        place.setPlaceLatitude(latitude);
        place.setPlaceLongitude(longitude);
        // The name's hash serves as the geoname ID, so equal names give equal IDs.
        place.setGeonameID(name.hashCode());
        return place;
    }

    @Test
    public void positionComesFirstAndTheListIsSavedOnPauseAndReadBack() throws Exception {
        grantLocation(52.23, 21.01);
        ActivityController<ForecastActivity> first = startApp();
        // Row 0 holds the granted fix, with its coordinates as strings.
        Place position = (Place) spinner(first.get()).getItemAtPosition(0);
        assertEquals("Current position", position.getPlaceName());
        assertEquals("52.23", position.getPlaceLatitude());
        assertEquals("21.01", position.getPlaceLongitude());

        favorites(first.get()).onPlacePicked(place("Krakow", "50.06", "19.94"));
        // Waiting for the second stored forecast makes sure Krakow's fetch finished before the
        // activity ends.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storedForecasts().size() == 2;
            }
        });
        first.pause().stop().destroy();
        // Ending the activity leaves the list file in app storage.
        assertTrue(new File(app().getFilesDir(), "yawa_places_list2.txt").exists());

        // A different fix at the second start shows that row 0 follows the new position while
        // Krakow comes from the file.
        grantLocation(54.35, 18.65);
        ForecastActivity second = startApp().get();
        assertEquals(2, spinner(second).getCount());
        assertEquals("54.35", ((Place) spinner(second).getItemAtPosition(0)).getPlaceLatitude());
        Place krakow = (Place) spinner(second).getItemAtPosition(1);
        assertEquals("Krakow", krakow.getPlaceName());
        assertEquals("PL", krakow.getPlaceCountry());
        assertEquals("19.94", krakow.getPlaceLongitude());
        // The second start opens with Krakow selected.
        assertEquals(1, spinner(second).getSelectedItemPosition());

        View row = spinner(second).getAdapter().getView(1, null, spinner(second));
        assertEquals("PL", text(row, R.id.country_name_textview));
        // Reusing the Krakow row as the convert view for the position must clear its country to
        // empty, not keep "PL".
        assertEquals("", text(spinner(second).getAdapter().getView(0, row, spinner(second)), R.id.country_name_textview));
    }

    @Test
    public void withoutAFixTheFallbackPositionIsUsed() {
        // Only coarse permission and no simulated fix, so the position row takes the fallback
        // coordinates.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Place position = (Place) spinner(startApp().get()).getItemAtPosition(0);
        assertEquals("Current position", position.getPlaceName());
        assertEquals("19.4564", position.getPlaceLatitude());
    }

    @Test
    public void whenTheLocationServiceFailsTheDevPlaceIsUsed() {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With location disabled, the list holds only the place named dev_place.
        shadowOf(manager).setLocationEnabled(false);
        ForecastActivity activity = startApp().get();
        assertEquals(1, spinner(activity).getCount());
        assertEquals("dev_place", ((Place) spinner(activity).getItemAtPosition(0)).getPlaceName());
    }
}
