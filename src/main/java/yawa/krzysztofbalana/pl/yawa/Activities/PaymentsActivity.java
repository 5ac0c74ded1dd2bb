/*
 * Builds three upgrade rows from string resources and the default SharedPreferences, then shows
 * them in a RecyclerView with this activity as the click listener. It also creates the in-app
 * billing helper and starts its asynchronous setup. A row click passes that upgrade's key to the
 * helper's purchase flow, and the outcome is only shown as a toast. The purchased flags are read
 * once, in onCreate, so the list reflects the preferences as they were when the activity was
 * created.
 */
package yawa.krzysztofbalana.pl.yawa.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import yawa.krzysztofbalana.pl.yawa.Adapters.UpgradableAdapter;
import yawa.krzysztofbalana.pl.yawa.Data.Upgradable;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.billing.IabHelper;
import yawa.krzysztofbalana.pl.yawa.billing.IabResult;
import yawa.krzysztofbalana.pl.yawa.billing.Purchase;

import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.KEY_EXTEND_FAVORITES;
import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.KEY_REMOVE_ADS;
import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.KEY_SHORTER_UPDATE_TIME;
import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.VALUE_DEFAULT_FAVORITES;
import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.VALUE_UPGRADED_FAVORITES;

/**
 * Lists the upgrades that ForecastActivity.assignPurchasesToPreferences knows; owned ones, by the
 * stored preferences, show as purchased. A buy press starts that item's purchase flow.
 */
public class PaymentsActivity extends AppCompatActivity implements UpgradableAdapter.OnItemClickListener {

    static final String TAG = PaymentsActivity.class.getSimpleName();
    /**
     * Request code handed to launchPurchaseFlow; it tags the activity result that belongs to the
     * purchase flow.
     */
    private static final int PURCHASE_REQUEST_CODE = 10001;

    /**
     * Created in onCreate, so onItemClick can only run after it exists.
     */
    private IabHelper mIabHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList<Upgradable> upgradables = new ArrayList<>();
        // The remove-ads and shorter-update-time flags are stored as booleans; a missing key reads
        // as false, so the row shows as not purchased.
        upgradables.add(new Upgradable(KEY_REMOVE_ADS, getString(R.string.upgrade_remove_ads_title),
                getString(R.string.upgrade_remove_ads_description), getString(R.string.upgrade_remove_ads_price),
                prefs.getBoolean(KEY_REMOVE_ADS, false)));
        upgradables.add(new Upgradable(KEY_SHORTER_UPDATE_TIME, getString(R.string.upgrade_lesser_update_time_title),
                getString(R.string.upgrade_lesser_update_time_description), getString(R.string.upgrade_lesser_update_time_price),
                prefs.getBoolean(KEY_SHORTER_UPDATE_TIME, false)));
        // The favourites upgrade is stored as an int rather than a flag. It counts as purchased
        // only when the stored value equals VALUE_UPGRADED_FAVORITES; a missing key reads as
        // VALUE_DEFAULT_FAVORITES and so shows as not bought.
        upgradables.add(new Upgradable(KEY_EXTEND_FAVORITES, getString(R.string.upgrade_extend_favorites_title),
                getString(R.string.upgrade_extend_favorites_description), getString(R.string.upgrade_extend_favorites_price),
                prefs.getInt(KEY_EXTEND_FAVORITES, VALUE_DEFAULT_FAVORITES) == VALUE_UPGRADED_FAVORITES));

        UpgradableAdapter adapter = new UpgradableAdapter(this, upgradables);
        // The listener is registered before the adapter is attached, so no row can be tapped
        // without it.
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.upgradables_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        mIabHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // Setup finishes later on a callback. Failure is logged with the result appended to the
        // resource text, and nothing else changes.
        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess())
                    Log.e(TAG, getString(R.string.setupholder_error) + result);
            }
        });
    }

    @Override
    public void onItemClick(String key) {
        // The upgrade key doubles as the product identifier given to the billing helper.
        mIabHelper.launchPurchaseFlow(this, key, PURCHASE_REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                // Success and failure both end here with the result's message. No preference is
                // written, so the rows keep their earlier purchased state.
                Toast.makeText(PaymentsActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
