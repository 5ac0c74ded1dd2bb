/*
 * Shows a daily forecast list. A JSON string passed to initializeDataAndFillView is parsed with
 * Gson into IOWeather, converted to Fahrenheit and miles when the units preference is "english",
 * and given to a ForecastAdapter on a vertical RecyclerView. Preferences for date format, units
 * and ad removal are reread on every resume and before each data load, and each resume also adds
 * or removes a banner ad at the bottom of the root layout. onCreateView must run before data
 * arrives, because it creates the adapter and layout manager that fillViewWithData and the
 * scroll-state save and restore use.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import yawa.krzysztofbalana.pl.yawa.Adapters.ForecastAdapter;
import yawa.krzysztofbalana.pl.yawa.Data.ForecastResponse;
import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.UnitConverter;

public class DailyWeatherFragment extends AbstractForecastFragment {

    public static final String TAG = DailyWeatherFragment.class.getSimpleName();
    private static final String LIST_STATE_KEY = DailyWeatherFragment.class.getSimpleName()+"RecyclerViewListState";
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    @Bind(R.id.daily_weather_recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.daily_weather_fragment) RelativeLayout mRelativeLayout;
    /**
     * Assigned only when decideAboutAd adds a banner; the removal branch passes this same
     * reference to removeView.
     */
    AdView mAdView;

    /**
     * Scroll position of the list, captured in onPause and reapplied in onResume. It stays null
     * until the first pause, so the first resume restores nothing.
     */
    private Parcelable layoutManagerState;
    /**
     * Both are filled by iterateSettings; a null mMetricSystem makes getWeather skip unit
     * conversion.
     */
    private String mMetricSystem, mDateFormat;
    private boolean mIsUpgraded;
    private RecyclerView.LayoutManager mLayoutManager;
    private ForecastAdapter mForecastAdapter;
    private IOWeather mIOWeather;
    private ArrayList<IOWeather.Daily.Data> mDailies;
    private ForecastResponse mForecastResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setPadding(0, 150, 0, 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are read first because decideAboutAd depends on the current mIsUpgraded value.
        iterateSettings();
        decideAboutAd();

        if (layoutManagerState != null) {
            restoreLayoutManagerState();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.daily_weather_fragment, container, false);
        ButterKnife.bind(this, v);

        mForecastResponse = new ForecastResponse();
        mIOWeather = new IOWeather();

        // Ties the list's bottom edge to the banner's id, so once decideAboutAd adds the banner
        // the list ends above it rather than beneath it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.adBanner);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutParams(layoutParams);
        // Created empty; it gets data and is attached to the recycler only in fillViewWithData.
        mForecastAdapter = new ForecastAdapter();


        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveLayoutManagerState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initializeDataAndFillView(String jsonData) {

        // Reread here so conversion and date format follow the current preferences even when data
        // arrives before onResume has run.
        iterateSettings();

        mIOWeather = getWeather(jsonData);
        mDailies = (ArrayList<IOWeather.Daily.Data>) mIOWeather.getDaily().getData();
        fillViewWithData();
    }

    private IOWeather getWeather(String jsonData){
        IOWeather weather = new Gson().fromJson(jsonData, IOWeather.class);

        if (mMetricSystem == null){
            return weather;
        }
        // Only "english" converts. Maximum and minimum temperature, both apparent temperatures and
        // wind speed are rewritten in place; any other units value leaves the parsed numbers
        // unchanged.
        switch (mMetricSystem){
            case "english":
                IOWeather.Daily daily = weather.getDaily();

                for (IOWeather.Daily.Data data : daily.getData()) {

                    data.setTemperatureMax(UnitConverter.toFahrenheit(data.getTemperatureMax()));
                    data.setTemperatureMin(UnitConverter.toFahrenheit(data.getTemperatureMin()));

                    data.setApparentTemperatureMax(UnitConverter.toFahrenheit(data.getApparentTemperatureMax()));
                    data.setApparentTemperatureMin(UnitConverter.toFahrenheit(data.getApparentTemperatureMin()));
                    data.setWindSpeed(UnitConverter.toMiles(data.getWindSpeed()));
                }
                // daily was changed in place, so this stores back the same object.
                weather.setDaily(daily);
                break;
        }

        return weather;
    }

    @Override
    public void fillViewWithData() {
        // The units string goes to the adapter along with the converted data.
        mForecastAdapter.setData(mDailies, mIOWeather.getTimezone(), mDateFormat, mMetricSystem);
        // Each load reattaches the same adapter instance, and notifyDataSetChanged redraws its
        // rows with the new list.
        mRecyclerView.setAdapter(mForecastAdapter);
        mForecastAdapter.notifyDataSetChanged();
    }

    @NonNull
    private AdView initializeAd() {
        // The banner spans the width at the parent's bottom and takes the adBanner id, which
        // isAdInLayout and the recycler's ABOVE rule both look up.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        AdView adView = new AdView(getActivity());
        adView.setLayoutParams(params);
        adView.setId(R.id.adBanner);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request starts here, before the view is added to the layout.
        adView.loadAd(adRequest);
        return adView;
    }

    private boolean isAdInLayout() {
        return mRelativeLayout.findViewById(R.id.adBanner) != null;
    }

    private void decideAboutAd() {
        // Checking isAdInLayout first keeps repeated resumes from stacking banners; turning on the
        // upgrade removes a banner already shown.
        if (!mIsUpgraded && !isAdInLayout()) {
            mAdView = initializeAd();
            // On the main thread, the only one that may change the view hierarchy.
            mRelativeLayout.addView(mAdView);
        } else if (mIsUpgraded && isAdInLayout()){
            mRelativeLayout.removeView(mAdView);
        }
    }

    private void iterateSettings() {
        // Every stored preference is scanned. Keys not listed leave the fields untouched, and a
        // missing key keeps the field's previous value. The casts expect strings for the first two
        // keys and a boolean for the third.
        Map<String, ?> preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).getAll();
        for (Map.Entry<String, ?> entry : preferences.entrySet()) {
            switch (entry.getKey()) {
                case "date_format":
                    mDateFormat = (String) entry.getValue();
                    break;
                case "units_preference":
                    mMetricSystem = (String) entry.getValue();
                    break;
                case "yawa_remove_ads":
                    mIsUpgraded = (Boolean) entry.getValue();
                    break;
            }
        }
    }

    
    private void saveLayoutManagerState(){
        // mLayoutManager is created in onCreateView, so this depends on the view having been built
        // first.
        layoutManagerState = mLayoutManager.onSaveInstanceState();
    }

    private void restoreLayoutManagerState(){
        mLayoutManager.onRestoreInstanceState(layoutManagerState);
    }

}
