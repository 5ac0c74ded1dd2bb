/*
 * Exercises the favourites list through ForecastActivity's spinner. One test types into the search
 * dialog, waits for results and clicks a row. It checks that the place is added and selected, that
 * a second Paris is refused with a toast, and that the add button stops opening the dialog at the
 * limit. The other test adds two places directly and deletes one through the dropdown views that
 * the spinner's adapter builds.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import yawa.krzysztofbalana.pl.yawa.Activities.ForecastActivity;
import yawa.krzysztofbalana.pl.yawa.AppTestSupport;
import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.Dialogs.PlacesDialog;
import yawa.krzysztofbalana.pl.yawa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 4 and 5: adding a place through the search dialog, with its duplicate and limit rules, and
 * deleting one from the spinner's dropdown.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAndDeletePlaceTest extends AppTestSupport {

    /**
     * Opens the search dialog, found under the empty tag it is shown with, types the text, waits
     * for results, then clicks the given result row.
     */
    private static void addThroughSearch(ForecastActivity activity, String typed, int row) throws Exception {
        activity.findViewById(R.id.add_location_button).performClick();
        idle();
        final PlacesDialog dialog = (PlacesDialog) activity.getFragmentManager().findFragmentByTag("");
        ((EditText) dialog.getView().findViewById(R.id.place_search_edittext)).setText(typed);
        final RecyclerView results = (RecyclerView) dialog.getView().findViewById(R.id.places_recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An item count alone is not enough, because the holder lookup below needs rows
                // already bound to views.
                return results.getAdapter().getItemCount() > 0 && results.getChildCount() > 0;
            }
        });
        results.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    @Test
    public void searchAddsAndSelectsThePickedPlaceWithDuplicateAndLimitRules() throws Exception {
        grantLocation(52.23, 21.01);
        ForecastActivity activity = startApp().get();

        addThroughSearch(activity, "pari", 1);
        // A picked result closes the dialog.
        assertNull(activity.getFragmentManager().findFragmentByTag(""));
        // Two entries, the current position and the new place, which is selected at once.
        assertEquals(2, spinner(activity).getCount());
        Place paris = (Place) spinner(activity).getSelectedItem();
        assertEquals("Paris", paris.getPlaceName());
        assertEquals("US", paris.getPlaceCountry());
        assertEquals("Texas", paris.getAdministration());

        // Row 0 of the "Paris" search gives a place already in the list, so the app answers with
        // the duplicate toast and adds no entry.
        addThroughSearch(activity, "Paris", 0);
        assertEquals(activity.getString(R.string.toast_place_duplicate), ShadowToast.getTextOfLatestToast());
        assertEquals(2, spinner(activity).getCount());

        addThroughSearch(activity, "Krak", 0);
        assertEquals(3, spinner(activity).getCount());
        // Three entries now, the position plus two added places; at the default limit of two, the
        // button shows the limit toast and opens no dialog.
        activity.findViewById(R.id.add_location_button).performClick();
        idle();
        assertEquals("You've reached a limit of: 2", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void deleteMarkRemovesThatPlaceButNeverTheFirst() {
        grantLocation(52.23, 21.01);
        ForecastActivity activity = startApp().get();
        FavoritePlacesFragment favorites = PlacesListTest.favorites(activity);
        // Adding through onPlacePicked skips the search dialog.
        favorites.onPlacePicked(PlacesListTest.place("Krakow", "50.06", "19.94"));
        favorites.onPlacePicked(PlacesListTest.place("Gdansk", "54.35", "18.65"));
        idle();

        View first = spinner(activity).getAdapter().getDropDownView(0, null, spinner(activity));
        // The first row, the position, has its delete mark hidden.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.spinner_delete_wrapper).getVisibility());
        View second = spinner(activity).getAdapter().getDropDownView(1, null, spinner(activity));
        // Clicking the second row's mark removes Krakow.
        second.findViewById(R.id.spinner_delete_wrapper).performClick();
        idle();

        assertEquals(activity.getString(R.string.spinner_item_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(2, spinner(activity).getCount());
        // Gdansk moves up to index 1, and the fragment's own list shrinks to match the spinner.
        assertEquals("Gdansk", ((Place) spinner(activity).getItemAtPosition(1)).getPlaceName());
        assertTrue(favorites.mPlacesList.size() == 2);
    }
}
