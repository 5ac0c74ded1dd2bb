package yawa.krzysztofbalana.pl.yawa.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.squareup.okhttp.Request;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Adapters.PageAdapter;
import yawa.krzysztofbalana.pl.yawa.Data.ForecastOperator;
import yawa.krzysztofbalana.pl.yawa.Data.ForecastResponse;
import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.Fragments.CurrentWeatherFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.DailyWeatherFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.FavoritePlacesFragment;
import yawa.krzysztofbalana.pl.yawa.Fragments.HourlyWeatherFragment;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;
import yawa.krzysztofbalana.pl.yawa.billing.IabHelper;
import yawa.krzysztofbalana.pl.yawa.billing.IabResult;
import yawa.krzysztofbalana.pl.yawa.billing.Inventory;
import yawa.krzysztofbalana.pl.yawa.billing.Purchase;

import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.VALUE_DEFAULT_FAVORITES;
import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.VALUE_UPGRADED_FAVORITES;

/**
 * This class represents Activity which presents forecast data.
 * It operates on Realm database and managing every data sent to and from there.
 */

public class ForecastActivity extends AppCompatActivity implements FavoritePlacesFragment.PlacePickedListener {
    static final String TAG = ForecastActivity.class.getSimpleName();
    private static float MIN_SCALE = 0.85f;
    private static float MIN_ALPHA = 0.5f;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Declarations for DrawerLayout's & NavigationView notfier.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @Bind(R.id.nvView)
    NavigationView nvView;
    /**
     * ActionBar of ForeCastActivity.
     */
    private ActionBar mActionBar;

    /**
     * Realm database instances for each ForeCastActivity process.
     */
    Realm mForecastsGroup;

    /**
     * In-app billing helper instances and initialization variables.
     */
    boolean mIabHelperInitialized;

    /**
     * Stays null when Google Play Services is unavailable; mIabHelperInitialized is then never
     * set, so no purchase query runs.
     */
    private IabHelper mIabHelper;

    /**
     * ViewPager variables declarations.
     */
    @Bind(R.id.container)
    ViewPager mViewPager;

    /**
     * Fragment pager adapter for ViewPager of ForeCastActivity.
     */
    private FragmentPagerAdapter mPageAdapter;

    /**
     * Always one of en, pl, fr, de, es, it or ru once checkSystemLanguage has run in onCreate.
     */
    private String mSystemLanguage;

    /**
     * Method called at the beginning of Activity and managing every component of Android life-cycle
     * method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * superclass for onCreate() life-cycle.
         */
        super.onCreate(savedInstanceState);

        /**
         * manages XML layout of ForecastActivity through Android components in it.
         */
        setContentView(R.layout.activity_forecast);

        /**
         * Notifies the contents of view to ButterKnife library to use easy way of referencing.
         */
        ButterKnife.bind(this);

        /**
         * fetches data preferences from its shared preferences.
         */
        fetchPreferences();

        /**
         * manages ActionBar's functionality and its toolbar.
         */
        initializeToolbar();

        /**
         * sets the status bar color.
         */
        setStatusBarBackgroundColor();

        /**
         * responsible for creating, containing and managing FavoritePlacesFragment.
         */
        addFavoritePlacesFragment(savedInstanceState);

        /**
         * starting and operates on Fabric API's Crashlytics to show all errors.
         */
        initializeFabric();

        /**
         * initializes and manages initial Realm Database steps.
         */
        initializeRealmDatabase();

        /**
         * initializes and manages initial Payments steps.
         */
        initializePurchases();

        // checks the system language and id language is avaliable on Yawa
        checkSystemLanguage();

        // initializes its ViewPager
        initializeViewPager();
    }

    @Override
    protected void onPause() {
        /**
         * superclass method for how do we interact with the user.
         */
        super.onPause();
    }

    @Override
    protected void onResume() {
        /**
         * superclass method for how do we interact with the user.
         */
        super.onResume();

        // check if billing helper is initialized and if it is fetches purchases artifact
        if (mIabHelperInitialized)
            fetchPurchases();
    }

    @Override
    protected void onDestroy() {
        /**
         * superclass method called after Activity is destroyed and it does not exist anymore in memory.
         */
        super.onDestroy();


    }

    /**
     * creates Global FavoritesFragment and adds it to FrameLayout at ForeCastActivity's layout.
     *
     * @param savedInstanceState called Bundle of Activity.
     */
    private void addFavoritePlacesFragment(Bundle savedInstanceState) {
        // Only on a fresh start. After recreation the FragmentManager restores the fragment tagged
        // "TOP_FRAGMENT" itself, so adding it again would stack a second copy in container_top.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container_top,
                    new FavoritePlacesFragment(), "TOP_FRAGMENT").commit();
            // Runs the commit at once, so the favorites fragment is attached before onCreate goes
            // on to set up the rest of the screen.
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * initializes Crashlytics library for detected errors at Activity.
     */
    private void initializeFabric() {
        Fabric.with(this, new Crashlytics());
    }

    /**
     * fetches data preferences from its shared preferences.
     */
    private void fetchPreferences() {
        // Defaults from pref_general are written only for keys with no stored value, so values the
        // user changed survive this call on every launch.
        setPreferencesToDefault();
    }

    /**
     * initializes preferences's default values for Settings activity.
     */
    private void setPreferencesToDefault() {
        // put default values for the settings preference fragment
        PreferenceManager.setDefaultValues(this, R.xml.pref_general, true);

        // get response map taked from all values
        Map<String, ?> prefs = PreferenceManager.getDefaultSharedPreferences(this).getAll();

        // check for each entry of values sample log
        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
            Log.i(TAG, "Entry: " + entry.getKey() + " ," + "Value: " + entry.getValue());
            switch (entry.getKey()) {
                case "units_preference":
                    break;
                case "yawa_remove_ads":
                    break;
            }
        }
    }

    /**
     * checks the system language.
     */
    private void checkSystemLanguage() {

        // responsible for storing system's locale into mSystemLanguage
        mSystemLanguage = appendIntoAvalaibleLanguages(getResources().getConfiguration().locale);
    }

    /**
     * manages ActionBar's toolbar.
     */
    private void initializeToolbar() {
        // Must come before getSupportActionBar(), which otherwise returns null and the calls below
        // would throw.
        setSupportActionBar(mToolbar);

        setupDrawerContent(nvView);

        mActionBar = getSupportActionBar();
        mActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // A null title leaves the toolbar empty until selectDrawerItem sets the title of the
        // picked menu item.
        mActionBar.setTitle(null);
    }

    /**
     * manages it's status bar and sets its color on Lollipop+.
     */
    private void setStatusBarBackgroundColor() {
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, hence both flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primaryColor));
    }

    /**
     * initializes and manages initial Realm Database steps.
     */
    private void initializeRealmDatabase() {

        // gets database instance for each Activity process
        mForecastsGroup = Realm.getInstance(this);
    }

    /**
     * initializes and manages initial Payments steps.
     */
    private void initializePurchases() {
        // check if Google Play Services are available on the device
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {

            // an developer's public key directly from Google Play Store
            String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

            // initializes Payments IABHelper
            mIabHelper = new IabHelper(this, base64EncodedPublicKey);

            // sets mIabHelper to listen Setup Finish and logs the response
            mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    // The flag is set only after a successful setup, so onResume queries purchases
                    // only once billing works; on failure it stays false.
                    if (result.isSuccess()) {
                        Log.i(TAG, getResources().getString(R.string.setupholder_in_app_billing_supported));

                        // manages fetching purchases after set up
                        fetchPurchases();

                        // followed by starting this object's initialization
                        mIabHelperInitialized = true;
                    } else
                        Log.e(TAG, getResources().getString(R.string.setupholder_error) + result);
                }
            });
        } else {
            // Logs the ConnectionResult code; billing stays off for the life of this activity.
            Log.e(TAG, "initializePurchases: " + GooglePlayServicesUtil.isGooglePlayServicesAvailable(this));
        }
    }

    /**
     * initializes ViewPager and its adapter.
     */
    private void initializeViewPager() {

        // creates PageAdapter for the ViewPager
        mPageAdapter = new PageAdapter(getFragmentManager(), this);
        mViewPager.setAdapter(mPageAdapter);
        // Keeps three pages on each side of the current one alive instead of the default one, so
        // all weather pages stay created while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }


    /**
     * opens the Drawer when the home item is selected.
     *
     * @param item selected MenuItem.
     * @return true if the item has been handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button shows the ic_menu icon set in initializeToolbar; returning true
            // consumes the click.
            case android.R.id.home:
                mDrawer.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * initialialize NavigationView's listener for MenuItem clicks from the user.
     *
     * @param navigationView NavigationView to set the listener on.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        // Returning false keeps the NavigationView from marking the item as
                        // selected.
                        return false;
                    }
                });
    }

    /**
     * managing MenuItem selection manually.
     *
     * @param menuItem selected MenuItem.
     */
    final void selectDrawerItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            // handles MenuItems for SettingsPreferences
            case R.id.nav_settings:
                createIntent(SettingsActivity.class);
                break;

            // handles MenuItems for Payments
            case R.id.nav_remove_ads:
                createIntent(PaymentsActivity.class);
                break;
        }

        // manages apperance of the MenuItem title
        menuItem.setCheckable(false);
        // The toolbar title follows the last drawer item picked, including items with no case
        // above.
        setTitle(menuItem.getTitle());
        mDrawer.closeDrawers();
    }

    /**
     * fetches purchased items by its mIaBHelper artifact.
     * Function assigns those to Preferences on success.
     */
    final void fetchPurchases() {
        // true also requests SKU details; the result arrives later through the listener.
        mIabHelper.queryInventoryAsync(true, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                // On failure the stored purchase preferences are left as they were.
                if (result.isSuccess())
                    assignPurchasesToPreferences(inv);
                else
                    Toast.makeText(ForecastActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        mIabHelper.flagEndAsync();
    }

    /**
     * manages fetched purchases and assign them to preferences.
     *
     * @param inv an Inventory Object containing Purchased items.
     */
    final void assignPurchasesToPreferences(Inventory inv) {
        // Defaults for items not owned. Every successful query rewrites all three keys, so an item
        // missing from the inventory resets its preference, e.g. owning only yawa_extend_favorites
        // gives false, false, 5.
        boolean removeAds = false;
        boolean limitedUpdate = false;
        int extendValue = VALUE_DEFAULT_FAVORITES;
        SharedPreferences.Editor prefsEditor = PreferenceManager
                .getDefaultSharedPreferences(this).edit();

        // iterates throu the Inventory containing purchases and checks the values saved
        for (Purchase p : inv.getAllPurchases()) {
            // Unknown SKUs are ignored; a repeated SKU just sets the same value again.
            switch (p.getSku()) {
                case "yawa_remove_ads":
                    removeAds = true;
                    break;
                case "yawa_lesser_update_time":
                    limitedUpdate = true;
                    break;
                case "yawa_extend_favorites":
                    extendValue = VALUE_UPGRADED_FAVORITES;
                    break;
            }
        }

        // The preference keys are the SKU names; "yawa_remove_ads" is also a key in the default
        // settings.
        prefsEditor.putBoolean("yawa_remove_ads", removeAds);
        prefsEditor.putBoolean("yawa_lesser_update_time", limitedUpdate);
        prefsEditor.putInt("yawa_extend_favorites", extendValue);

        // applies changes to the SharedPreferences
        prefsEditor.commit();
    }

    /**
     * creates an request for current forecast data or uses the stored one.
     *
     * @param place current Place to create request for.
     */
    private void sendRequestForForecastData(final Place place) {
        // switch for current Place statements
        if (place.isReadyToUpgrade())
            fetchNewWeather(place);

        else if (place.isFirstTime() || place.isReadyToUpgrade())
            fetchNewWeather(place);

        else if (queryRealm(place) == null)
            fetchNewWeather(place);

        else
            fetchLastWeather(place);
    }

    private void fetchLastWeather(Place place) {
        // Needs a stored ForecastResponse for this place, since queryRealm returns null when none
        // exists.
        initializeDataInFragments(queryRealm(place).getResponseJson());
        Log.i(TAG, "OLD FORECAST");
    }

    private void fetchNewWeather(final Place place) {
        // Passes mSystemLanguage, so checkSystemLanguage must have run first; onCreate does that
        // before any place can be picked.
        ForecastOperator forecastOperator = new ForecastOperator(place.getGeonameID(),
                place.getPlaceLatitude(), place.getPlaceLongitude(), mSystemLanguage);
        forecastOperator.setOnForecastResponseListener(new ForecastOperator.OnForecastResponseListener() {
            @Override
            public void forecastResponseSuccess(String responseJson, int requestType) {
                // queryRealm matches the "type" field against a geoname ID, so requestType decides
                // which place this stored row is found for later.
                final ForecastResponse forecastResponse = new ForecastResponse();
                forecastResponse.setType(requestType);
                forecastResponse.setDateStamp(new Date().getTime());
                forecastResponse.setResponseJson(responseJson);
                // The write is posted to the UI thread because mForecastsGroup was opened there,
                // and a Realm instance may only be used on the thread that opened it.
                ForecastActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // copyToRealm must run inside a write transaction. Each new response adds
                        // a row, and queryRealm returns the last match.
                        mForecastsGroup.beginTransaction();
                        mForecastsGroup.copyToRealm(forecastResponse);
                        mForecastsGroup.commitTransaction();
                        initializeDataInFragments(forecastResponse.getResponseJson());
                        Log.i(TAG, "NEW FORECAST");
                    }
                });
            }

            @Override
            public void forecastResponseFailure(Request request, IOException e) {

            }
        });
        // Sent only once the listener is set, since the answer may come back on OkHttp's thread
        // before the next statement runs.
        forecastOperator.make();
    }

    /**
     * queries Realm Database whether data exists for the place.
     *
     * @param place current Place requesting data about.
     * @return ForecastResponse containing JSON response from Server NULL if it does not exist.
     */
    private ForecastResponse queryRealm(Place place) {

        // declaring RealmResults result object
        RealmResults<ForecastResponse> rr = mForecastsGroup.where(ForecastResponse.class).equalTo("type", place.getGeonameID()).findAll();

        // returns null if there are no results, otherwise the last one
        if (rr.isEmpty())
            return null;

        else
            return rr.last();
    }

    /**
     * initializes data for weather fragments of the ViewPager.
     *
     * @param result JSON response from Server.
     */
    void initializeDataInFragments(String result) {

        // gathers fragments from mPageAdapter and gets Fragment's responsible for
        // initializing data from JSON
        ((CurrentWeatherFragment) mPageAdapter.getItem(0)).initializeData(result);
        ((HourlyWeatherFragment) mPageAdapter.getItem(1)).initializeDataAndFillView(result);
        ((DailyWeatherFragment) mPageAdapter.getItem(2)).initializeDataAndFillView(result);

    }

    /**
     * creating an intent for an Activity to be launched by user clicks.
     *
     * @param c Activity class which intent will be targeted
     */
    private void createIntent(Class c) {
        // starts Intent for the Activity
        startActivity(new Intent(this, c));
    }

    /**
     * method to check if userLanguage exists in locales avaliable in App.
     *
     * @param systemLocale system locale
     * @return edited userLocale
     */
    private String appendIntoAvalaibleLanguages(Locale systemLocale) {
        // Any language not listed falls back to "en", e.g. ja gives "en". Only the language part
        // counts, so de_AT gives "de".
        String userLocale = "en";
        switch (systemLocale.getLanguage()) {
            case "en":
                userLocale = "en";
                break;
            case "pl":
                userLocale = "pl";
                break;
            case "fr":
                userLocale = "fr";
                break;
            case "de":
                userLocale = "de";
                break;
            case "es":
                userLocale = "es";
                break;
            case "it":
                userLocale = "it";
                break;
            case "ru":
                userLocale = "ru";
                break;
        }
        return userLocale;
    }


    /**
     * Without a network connection, nothing is sent and no stored forecast is shown; only the
     * dialog appears.
     */
    @Override
    public void favoritePlaceHasBeenSelected(Place place) {
        // fetches place selected from FavoritePlacesFragment and checks if network connection exists
        if (Utility.isNetworkAvalaible(ForecastActivity.this))
            sendRequestForForecastData(place);
        else
            Utility.invokeDialog(TAG, getResources().getString(R.string.dialog_no_internet_message), getFragmentManager());
    }
}
