/*
 * Each edit to the search field calls searchPlaces. It cancels the call still running, requests
 * the service's search path with the URL-encoded text, and parses the "geonames" array into Place
 * objects on OkHttp's thread. The adapter is then updated on the UI thread. A row tap casts the
 * target fragment to OnPlacePicked, hands it the place and dismisses. The opener must set a target
 * fragment that implements OnPlacePicked, or the tap throws ClassCastException or
 * NullPointerException.
 */
package yawa.krzysztofbalana.pl.yawa.Dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import yawa.krzysztofbalana.pl.yawa.Adapters.PlaceAdapter;
import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;

/**
 * Searches places by name as the user types and hands the picked one to the target fragment.
 */
public class PlacesDialog extends DialogFragment {

    private static final String TAG = PlacesDialog.class.getSimpleName();
    /**
     * One client is shared by all instances of the dialog.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Created in onCreateView and only updated on the UI thread.
     */
    private PlaceAdapter mPlaceAdapter;
    /**
     * The search in flight; a newer one cancels it, so an older answer never replaces a newer one.
     */
    private Call mSearch;

    /**
     * Implemented by the fragment that opens the dialog and is set as its target.
     */
    public interface OnPlacePicked {
        void onPlacePicked(Place place);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.places_dialog, container, false);
        EditText searchField = (EditText) v.findViewById(R.id.place_search_edittext);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.places_recycler_view);

        mPlaceAdapter = new PlaceAdapter();
        // Starts with an empty array rather than null, so the list can draw zero rows before the
        // first answer.
        mPlaceAdapter.setData(new Place[0]);
        mPlaceAdapter.setOnItemClickListener(new PlaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Place place) {
                ((OnPlacePicked) getTargetFragment()).onPlacePicked(place);
                // Dismissing only after delivery means the target fragment has the place before
                // the dialog goes away.
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mPlaceAdapter);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change sends a search, including clearing the field, which sends an empty
                // name.
                searchPlaces(s.toString());
            }
        });
        return v;
    }

    private void searchPlaces(String name) {
        if (mSearch != null) {
            // Cancelling stops an older search from arriving after a newer one and overwriting its
            // results.
            mSearch.cancel();
        }
        Request request;
        try {
            request = new Request.Builder()
                    .url(Utility.getServiceUrl() + "/search?name=" + URLEncoder.encode(name, "UTF-8"))
                    .build();
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new AssertionError(e);
        }
        // Stored before enqueue, so the next keystroke can cancel this call.
        mSearch = CLIENT.newCall(request);
        mSearch.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Only logged, so the list keeps its previous results.
                Log.e(TAG, "Place search failed", e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The body is read and parsed on OkHttp's thread, whatever the HTTP status. A
                    // body without a "geonames" array throws JSONException, which is caught below.
                    final Place[] places = parsePlaces(response.body().string());
                    // getActivity() is null once the dialog is detached, so late answers are
                    // dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Swapping the data and notifying both happen on the UI thread, as
                                // RecyclerView requires.
                                mPlaceAdapter.setData(places);
                                mPlaceAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Unreadable place search answer", e);
                }
            }
        });
    }

    private Place[] parsePlaces(String json) throws JSONException {
        // A single missing or mistyped key anywhere in the loop throws, and the whole batch is
        // discarded.
        JSONArray results = new JSONObject(json).getJSONArray("geonames");
        Place[] places = new Place[results.length()];
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            // Each result must carry a nested "timezone" object, which supplies the zone name and
            // offset.
            JSONObject timezone = result.getJSONObject("timezone");
            Place place = new Place();
            place.setGeonameID(result.getInt("geonameId"));
            place.setPlaceName(result.getString("name"));
            place.setPlaceCountry(result.getString("countryCode"));
            place.setAdministration(result.getString("adminName1"));
            place.setPopulation(result.getLong("population"));
            // getString also turns numeric JSON into text, so lat and lng work whether the service
            // sends them as numbers or strings.
            place.setPlaceLatitude(result.getString("lat"));
            place.setPlaceLongitude(result.getString("lng"));
            place.setTimezone(timezone.getString("timeZoneId"));
            // getInt truncates fractional numbers, so an offset of 5.5 is stored as 5.
            place.setGmtOffset(timezone.getInt("gmtOffset"));
            places[i] = place;
        }
        return places;
    }
}
