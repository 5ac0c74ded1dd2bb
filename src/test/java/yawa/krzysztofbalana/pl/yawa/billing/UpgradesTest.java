/*
 * Checks the upgrades screen and the effect of owned purchases. IabHelper.OWNED_SKUS is a static
 * set the tests fill; after a pause and resume, the app's preferences, ad views and favourites
 * limit follow it. A buy press is answered as unpaid. The last test ages the saved place by
 * rewriting its timestamp and compares refreshing with and without the lesser-update-time
 * purchase.
 */
package yawa.krzysztofbalana.pl.yawa.billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import yawa.krzysztofbalana.pl.yawa.Activities.ForecastActivity;
import yawa.krzysztofbalana.pl.yawa.Activities.PaymentsActivity;
import yawa.krzysztofbalana.pl.yawa.AppTestSupport;
import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.Dialogs.PlacesDialog;
import yawa.krzysztofbalana.pl.yawa.Fragments.FavoritePlacesFragment;
import yawa.krzysztofbalana.pl.yawa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: the upgrades screen answered unpaid by the billing stand-in, and what owned purchases,
 * recorded here by the test alone, change in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradesTest extends AppTestSupport {

    /**
     * The set is static and outlives each test, so it is emptied after every one.
     */
    @After
    public void forgetPurchases() {
        IabHelper.OWNED_SKUS.clear();
    }

    /**
     * Lays out the list so the row at the position is bound, then returns its buy button's text.
     */
    private static String buyButton(PaymentsActivity payments, int position) {
        RecyclerView list = (RecyclerView) payments.findViewById(R.id.upgradables_recycler_view);
        layOut(payments);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.upgradable_buy_button)).getText().toString();
    }

    /**
     * Opens the upgrades screen from the drawer's remove-ads item and builds it from the started
     * intent.
     */
    private static PaymentsActivity openUpgrades(ForecastActivity activity) {
        Intent intent = openFromDrawer(activity, R.id.nav_remove_ads);
        return Robolectric.buildActivity(PaymentsActivity.class, intent).setup().get();
    }

    @Test
    public void upgradesAreListedAndABuyPressIsAnsweredUnpaid() {
        ForecastActivity activity = startApp().get();
        PaymentsActivity payments = openUpgrades(activity);
        assertEquals(activity.getString(R.string.upgrade_remove_ads_price), buyButton(payments, 0));
        // Position 2 holds the favourites extension, out of three items.
        assertEquals(activity.getString(R.string.upgrade_extend_favorites_price), buyButton(payments, 2));

        RecyclerView list = (RecyclerView) payments.findViewById(R.id.upgradables_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The buy press on the first item is answered unpaid: the toast mentions failure, and
        // remove-ads stays false, read with true as default so only a stored false passes.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.upgradable_buy_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("failed"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("yawa_remove_ads", true));
    }

    @Test
    public void ownedPurchasesRemoveAdsAndRaiseTheFavouritesLimit() throws Exception {
        grantLocation(52.23, 21.01);
        ActivityController<ForecastActivity> controller = startApp();
        final ForecastActivity activity = controller.get();
        // Ads count as shown once both views are found in the activity.
        Callable<Boolean> adsShown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ad_view) != null && activity.findViewById(R.id.adBanner) != null;
            }
        };
        // The banners appear after an answer from another thread, so the test waits for them.
        waitFor(adsShown);

        IabHelper.OWNED_SKUS.add("yawa_remove_ads");
        IabHelper.OWNED_SKUS.add("yawa_extend_favorites");
        // Pausing and resuming makes the app take up the owned purchases.
        controller.pause().resume();
        idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean("yawa_remove_ads", false));
        // Owning the extension raises the favourites limit from 2 to 5; the update-time flag stays
        // false because it was not bought.
        assertEquals(5, prefs.getInt("yawa_extend_favorites", 0));
        assertFalse(prefs.getBoolean("yawa_lesser_update_time", true));
        assertNull(activity.findViewById(R.id.ad_view));
        assertNull(activity.findViewById(R.id.adBanner));
        // A bought item's button shows the purchased text instead of a price.
        assertEquals(activity.getString(R.string.item_purchased), buyButton(openUpgrades(activity), 0));

        FavoritePlacesFragment favorites = (FavoritePlacesFragment) activity.getFragmentManager().findFragmentByTag("TOP_FRAGMENT");
        for (String name : new String[]{"Krakow", "Gdansk", "Poznan"}) {
            Place place = new Place();
            place.setPlaceName(name);
            // Three name-only places plus the position make four entries, under the raised limit,
            // so the add button must still open the search dialog.
            favorites.onPlacePicked(place);
        }
        activity.findViewById(R.id.add_location_button).performClick();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentByTag("") instanceof PlacesDialog);

        // Once the window is drawn, only the main thread may add the banners back.
        IabHelper.OWNED_SKUS.remove("yawa_remove_ads");
        // With remove-ads no longer owned, the next resume brings the ad views back.
        controller.pause().resume();
        waitFor(adsShown);
    }

    /**
     * Ages the first saved place by rewriting its timestamp in the JSON list file, then starts the
     * app again.
     */
    private static ActivityController<ForecastActivity> restartWithPlaceStampedSecondsAgo(long seconds) throws Exception {
        File saved = new File(app().getFilesDir(), "yawa_places_list2.txt");
        JSONArray places = new JSONArray(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The timestamp is in milliseconds; 5000 s is 1 h 23 min 20 s, past one hour but inside
        // two.
        places.getJSONObject(0).put("timestamp", System.currentTimeMillis() - seconds * 1000);
        Files.write(saved.toPath(), places.toString().getBytes(StandardCharsets.UTF_8));
        return startApp();
    }

    @Test
    public void lesserUpdateTimeRefreshesAfterAnHourInsteadOfTwo() throws Exception {
        // The first run stores one forecast and saves the place list with its timestamp.
        startAppWithForecast().pause().stop().destroy();
        ActivityController<ForecastActivity> withoutUpgrade = restartWithPlaceStampedSecondsAgo(5000);
        Thread.sleep(300);
        idle();
        // Without the upgrade, the aged place is still fresh, so no new forecast is stored.
        assertEquals(1, storedForecasts().size());
        withoutUpgrade.pause().stop().destroy();

        IabHelper.OWNED_SKUS.add("yawa_lesser_update_time");
        // With the purchase owned, the same age counts as stale, and a second forecast must be
        // stored.
        restartWithPlaceStampedSecondsAgo(5000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storedForecasts().size() == 2;
            }
        });
    }
}
