/*
 * Hosts SettingsFragment as the activity's whole content view.
 */
package yawa.krzysztofbalana.pl.yawa.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import yawa.krzysztofbalana.pl.yawa.Fragments.SettingsFragment;

/**
 * Shows SettingsFragment: units, clock and date format.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
