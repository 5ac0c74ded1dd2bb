/*
 * Base for forecast fragments that must parse a JSON string and then fill their views, with a
 * helper that returns every default shared preference as a map.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Map;

public abstract class AbstractForecastFragment extends Fragment {

    abstract void initializeDataAndFillView(String jsonString);

    abstract void fillViewWithData();

    protected static Map<String, ?> getAllPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(
                context).getAll();
    }
}
