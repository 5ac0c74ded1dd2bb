/*
 * Drives the forecast flow through ForecastActivity. The first test checks that the position's
 * forecast is stored once and shown on the current, hourly and daily views. It then picks a new
 * place, reselects the first one and picks a third, counting stored forecasts after each step. A
 * second test turns the network off before start and expects the no-internet dialog with nothing
 * stored. Answers arrive on other threads, so waitFor and idle pump the main looper between steps.
 */
package yawa.krzysztofbalana.pl.yawa.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import yawa.krzysztofbalana.pl.yawa.AppTestSupport;
import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.Fragments.FavoritePlacesFragment;
import yawa.krzysztofbalana.pl.yawa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: a selected place's forecast is fetched, stored and shown, and shown from the store when
 * it is selected again inside the refresh interval.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest extends AppTestSupport {

    private static String currentTemperature(ForecastActivity activity) {
        return ((TextView) activity.findViewById(R.id.current_temperature)).getText().toString();
    }

    @Test
    public void selectedPlaceIsFetchedStoredAndShownAgainFromTheStore() throws Exception {
        final ForecastActivity activity = startAppWithForecast().get();
        // One stored forecast after start means the position's fetch was answered exactly once.
        assertEquals(1, storedForecasts().size());
        IOWeather warsaw = lastForecast();
        // Kept as a string so it can be compared later, after another place's forecast has
        // replaced it on screen.
        String warsawTemperature = String.valueOf(Math.round(warsaw.getCurrently().getTemperature()));
        assertEquals(warsawTemperature, currentTemperature(activity));
        RecyclerView hours = (RecyclerView) activity.findViewById(R.id.hourly_weather_recycler_view);
        // Both lists must hold one row per entry of the forecast.
        assertEquals(warsaw.getHourly().getData().size(), hours.getAdapter().getItemCount());
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.daily_weather_recycler_view);
        assertEquals(warsaw.getDaily().getData().size(), days.getAdapter().getItemCount());

        Place singapore = new Place();
        singapore.setPlaceName("Singapore");
        singapore.setPlaceLatitude("1.29");
        singapore.setPlaceLongitude("103.85");
        // Picking through the favourites fragment triggers a fetch for a place that has nothing
        // stored yet.
        singapore.setGeonameID(1880252);
        ((FavoritePlacesFragment) activity.getFragmentManager().findFragmentByTag("TOP_FRAGMENT")).onPlacePicked(singapore);
        // Waits on the store rather than on the screen; the idle after it lets the shown text
        // catch up with the answer.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storedForecasts().size() == 2;
            }
        });
        idle();
        assertEquals(String.valueOf(Math.round(lastForecast().getCurrently().getTemperature())), currentTemperature(activity));

        // Reselecting index 0 falls inside the refresh interval, so the stored Warsaw forecast
        // must be shown with no new fetch.
        spinner(activity).setSelection(0);
        idle();
        // The pause gives any request sent by mistake time to be answered and stored, so the count
        // check below would catch it.
        Thread.sleep(300);
        idle();
        assertEquals(2, storedForecasts().size());
        assertEquals(warsawTemperature, currentTemperature(activity));

        Place firstTime = new Place();
        firstTime.setPlaceName("Oslo");
        firstTime.setPlaceLatitude("59.91");
        firstTime.setPlaceLongitude("10.75");
        firstTime.setGeonameID(3143244);
        // A place never fetched before, selected on the activity directly, must add a third stored
        // forecast.
        activity.favoritePlaceHasBeenSelected(firstTime);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storedForecasts().size() == 3;
            }
        });
    }

    @Test
    public void withoutNetworkADialogSaysSo() {
        grantLocation(52.23, 21.01);
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the app must show its dialog at start instead of
        // fetching.
        shadowOf(manager).setActiveNetworkInfo(null);
        ForecastActivity activity = startApp().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_no_internet_message), shadowOf(dialog).getMessage());
        // An empty store confirms that no request was answered.
        assertEquals(0, storedForecasts().size());
    }
}
