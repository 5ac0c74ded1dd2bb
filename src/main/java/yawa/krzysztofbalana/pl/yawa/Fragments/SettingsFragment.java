/*
 * Shows the general settings screen from an XML preference resource and mirrors three list
 * settings, for units, clock format and date format, into a separate private preferences file
 * named "yawa_settings". onCreate loads the preference tree. onCreateView then opens that file and
 * wires each list through one of three near-identical helpers. Each helper shows the chosen entry
 * as the summary and, on each change, applies the value, writes it to the file under the same key
 * and refreshes the summary.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yawa.krzysztofbalana.pl.yawa.R;

public class SettingsFragment extends PreferenceFragment {

    /**
     * Kept as fields so the anonymous change listeners can read and update them.
     */
    ListPreference unitsPref;
    ListPreference clockPref;
    ListPreference datePref;
    /**
     * Assigned in onCreateView before the helpers attach the listeners that write to it.
     */
    SharedPreferences sharedPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // preferences xml resource
        addPreferencesFromResource(R.xml.pref_general);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Runs after onCreate, so lookups by key find the loaded preferences; a key absent from the
     * XML would make findPreference return null and the following setSummary throw. Each call
     * replaces the listeners set by an earlier call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        sharedPrefs = this.getActivity().getApplicationContext()
                .getSharedPreferences("yawa_settings",
                        Context.MODE_PRIVATE);
        manageClockPreference();
        manageUnitPreference();
        manageDatePreference();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void manageUnitPreference() {

        unitsPref = (ListPreference) getPreferenceManager().findPreference(
                "units_preference");
        unitsPref.setSummary(unitsPref.getEntry());

        unitsPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                String selectedValue = String.valueOf(newValue);
                // setValue comes before setSummary so getEntry yields the label of the new value
                // rather than the old one; returning true lets the framework accept the change as
                // well.
                unitsPref.setValue(selectedValue);
                // commit writes synchronously, on the thread handling the change.
                sharedPrefs.edit().putString("units_preference", selectedValue).commit();
                unitsPref.setSummary(unitsPref.getEntry());
                return true;
            }
        });
    }

    private void manageClockPreference() {

        clockPref = (ListPreference) getPreferenceManager().findPreference(
                "clock_format");
        clockPref.setSummary(clockPref.getEntry());

        clockPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                String selectedValue = String.valueOf(newValue);
                clockPref.setValue(selectedValue);
                sharedPrefs.edit().putString("clock_format", selectedValue).commit();
                clockPref.setSummary(clockPref.getEntry());
                return true;
            }
        });
    }

    private void manageDatePreference() {

        datePref = (ListPreference) getPreferenceManager().findPreference(
                "date_format");
        datePref.setSummary(datePref.getEntry());

        datePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                String selectedValue = String.valueOf(newValue);
                datePref.setValue(selectedValue);
                sharedPrefs.edit().putString("date_format", selectedValue).commit();
                datePref.setSummary(datePref.getEntry());
                return true;
            }
        });
    }

    @Override
    public void onDetach() {

        super.onDetach();

    }

}
