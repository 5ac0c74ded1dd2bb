/*
 * Starts the app with no location granted and checks the main screen's parts and the preferences
 * written on first start. The toolbar has a navigation icon, the drawer's second child is the
 * navigation view, and the favourites fragment sits under TOP_FRAGMENT. The pager holds three
 * pages, whose fragments are added to the activity.
 */
package yawa.krzysztofbalana.pl.yawa;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yawa.krzysztofbalana.pl.yawa.Activities.ForecastActivity;
import yawa.krzysztofbalana.pl.yawa.Fragments.CurrentWeatherFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.DailyWeatherFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.FavoritePlacesFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.HourlyWeatherFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the main screen, the default settings and the unpaid purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void startShowsMainScreenAndWritesDefaults() {
        ForecastActivity activity = startApp().get();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The navigation icon is what opens the drawer from the toolbar.
        assertNotNull(toolbar.getNavigationIcon());
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.getChildAt(1) instanceof NavigationView);
        assertTrue(activity.getFragmentManager().findFragmentByTag("TOP_FRAGMENT") instanceof FavoritePlacesFragment);
        assertNotNull(spinner(activity));

        ViewPager pager = pager(activity);
        // Three pages, the first titled Current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Current", pager.getAdapter().getPageTitle(0));
        // The page fragments are looked up among the activity's added fragments rather than
        // through the adapter.
        assertTrue(activity.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CurrentWeatherFragment && f.isAdded()));
        assertTrue(activity.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HourlyWeatherFragment && f.isAdded()));
        assertTrue(activity.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DailyWeatherFragment && f.isAdded()));

        // Each read passes a default unlike the expected value, so the asserts pass only if start
        // stored the values: null for strings, true for booleans and 0 for the favourites limit of
        // 2.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("metric", prefs.getString("units_preference", null));
        assertEquals("24", prefs.getString("clock_format", null));
        assertEquals("dd.MM.yyy", prefs.getString("date_format", null));
        assertFalse(prefs.getBoolean("yawa_remove_ads", true));
        assertFalse(prefs.getBoolean("yawa_lesser_update_time", true));
        assertEquals(2, prefs.getInt("yawa_extend_favorites", 0));
    }
}
