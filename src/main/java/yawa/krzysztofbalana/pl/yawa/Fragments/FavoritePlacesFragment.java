/*
 * Keeps a spinner of favorite places whose first entry is the device's current position; the other
 * entries are loaded from a private JSON file or added through PlacesDialog. The Google location
 * client is built in onCreateView, connected in onStart and disconnected in onStop. A successful
 * connection puts the current position at index 0 and then loads the saved list, while a failed
 * one loads the file or, when none exists, a single fixed entry. The list is written back to the
 * same file on every pause. Selections go through FavoritePlacesSpinnerListener to the host
 * activity, which must implement PlacePickedListener.
 */
package yawa.krzysztofbalana.pl.yawa.Fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yawa.krzysztofbalana.pl.yawa.Adapters.SpinnerClassAdapter;
import yawa.krzysztofbalana.pl.yawa.Data.Place;
import yawa.krzysztofbalana.pl.yawa.Dialogs.PlacesDialog;
import yawa.krzysztofbalana.pl.yawa.R;
import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;

import static yawa.krzysztofbalana.pl.yawa.Constants.TimeConstants.ONE_HOUR_IN_SECONDS;
import static yawa.krzysztofbalana.pl.yawa.Constants.UpgradableConstants.VALUE_DEFAULT_FAVORITES;

public class FavoritePlacesFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        PlacesDialog.OnPlacePicked {

    @Bind(R.id.places_spinner) Spinner mPlacesSpinner;
    @Bind(R.id.add_location_button) ImageView mAddLocation;

    private static final String TAG = FavoritePlacesFragment.class.getSimpleName();
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private Place mPlace;
    /**
     * One name serves saving, loading and the existence check in getFile, so all three touch the
     * same private file.
     */
    private String filename = "yawa_places_list2.txt";
    private AdapterView.OnItemSelectedListener spinnerListener;
    private SpinnerClassAdapter mPlacesSpinnerAdapter;
    /**
     * Host activity, set in onAttach; receives every selected place.
     */
    PlacePickedListener mPlacePickedListener;
    /**
     * Handed to the spinner adapter. Index 0 is replaced by the current position each time
     * onConnected runs with location permission.
     */
    ArrayList<Place> mPlacesList = new ArrayList<>();
    /**
     * Loaded from "yawa_lesser_update_time" on resume; when true, a place counts as due after one
     * hour instead of two.
     */
    private boolean mIsShorterTime;

    public interface PlacePickedListener {
        void favoritePlaceHasBeenSelected(Place place);
    }

    public FavoritePlacesFragment() {
        // Built once per fragment and attached to the spinner in onCreateView.
        spinnerListener = new FavoritePlacesSpinnerListener(this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time when the host cannot receive selections, rather than later when one
        // is made.
        if (!(activity instanceof PlacePickedListener)) {
            throw new ClassCastException(activity.toString()
                    + "Activity must implement PlacePickedListener");
        }
        mPlacePickedListener = (PlacePickedListener) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favorite_places_fragment, container, false);
        ButterKnife.bind(this, v);

        // Only builds the client. The connect call in onStart relies on it already existing, so
        // the view must be created before the fragment starts.
        connectToApi();
        // Used only as the helper whose toJSONArray serializes the list in savePlacesToFile.
        mPlace = new Place();

        mAddLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count includes the current-position entry, and the test is strict: with a
                // limit of 5, a list of 5 still opens the dialog and a list of 6 shows the toast.
                if (mPlacesList.size() > checkAvalaibleLimit()){
                    Toast.makeText(getActivity(), "You've reached a limit of: " +
                            checkAvalaibleLimit(), Toast.LENGTH_SHORT).show();
                } else {
                    showPlacesDialog();
                }
            }
        });
        mAddLocation.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        mPlacesSpinner.setOnItemSelectedListener(spinnerListener);
        mPlacesSpinner.getBackground().setColorFilter(
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting leads to onConnected or onConnectionFailed, which are where the spinner gets
        // filled.
        mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchSettings();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on each pause keeps the file in step with additions and chosen flags before the
        // fragment may be destroyed.
        savePlacesToFile();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    /**
     * Called by the spinner listener before it marks the place chosen. A place whose interval has
     * passed is marked ready and its clock restarted. Otherwise a zero timestamp only starts the
     * clock, and any other place is marked not ready. A place seen for the first time is always
     * marked ready once.
     */
    final void provideInformationsInTermsOfForecastUpgrade(Place place) {

        if (checkIfReadyToUpdate(place)) {

            place.setReadyToUpgrade(true);
            place.setTimestamp(new Date().getTime());
        } else if (place.getTimestamp() == 0) {

            place.setTimestamp(new Date().getTime());
        } else if (!checkIfReadyToUpdate(place)) {

            place.setReadyToUpgrade(false);
        }
        if (place.isFirstTime()) {

            place.setFirstTime(false);
            place.setReadyToUpgrade(true);
        }
        // Clears the chosen flag on every listed place; the listener then sets it on the selected
        // place, so that place ends up as the flagged one.
        for (int i = 0; i < mPlacesList.size(); i++) {
            if (mPlacesList.get(i).isChosen()) {
                mPlacesList.get(i).setChosen(false);
            }
        }
    }

    private boolean checkIfReadyToUpdate(Place place) {
        return isGivenTimePassed(place.getTimestamp());
    }

    private boolean isGivenTimePassed(long timestamp) {

        boolean isReady = true;
        // Whole seconds since the timestamp. For example, a timestamp 90 minutes old gives 5400,
        // which is due under the one-hour interval but not under the 7200-second one.
        int currentTime = (int) (( System.currentTimeMillis() - timestamp ) / 1000);

        if (mIsShorterTime) {

            if (currentTime < ONE_HOUR_IN_SECONDS){
                isReady = false;
            }
        } else {

            if (currentTime < 7200) {
                isReady = false;
            }
        }
        return isReady;
    }

    final int checkAvalaibleLimit(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to VALUE_DEFAULT_FAVORITES when "yawa_extend_favorites" has not been stored.
        int limit = preferences.getInt("yawa_extend_favorites", VALUE_DEFAULT_FAVORITES);
        preferences.getAll();
        return limit;
    }

    private void connectToApi() {
        // This fragment receives both connection outcomes, and the fused location API is the only
        // one requested.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @NonNull
    private File getFile() {
        String path = getActivity().getFilesDir() + "/" + filename;
        return new File(path);
    }

    private void savePlacesToFile() {
        // An empty list is never written, so the file keeps its previous contents.
        if (mPlacesList.size() > 0) {
            FileOutputStream outputStream;

            try {
                // MODE_PRIVATE without append replaces the whole file with the current list as one
                // JSON array.
                outputStream = getActivity().openFileOutput(filename, getActivity().MODE_PRIVATE);
                outputStream.write(String.valueOf(mPlace.toJSONArray(mPlacesList)).getBytes());
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "MPLACES EMPTY, SAVING ABORTED");
        }
    }

    private void populateSpinnerFirstTime() {

        if (getFile().exists()) {
            FileInputStream inputStream;
            String result = "";

            try {
                inputStream = getActivity().openFileInput(filename);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                    // Only the first line is read; the whole saved array is expected on it.
                    result = bufferedReader.readLine();
                    bufferedReader.close();

                try {
                    // When the file exists, its contents replace the whole list, but the saved
                    // position at index 0 takes the name and coordinates of the entry just put
                    // there.
                    Place current = mPlacesList.isEmpty() ? null : mPlacesList.get(0);
                    mPlacesList.clear();
                    mPlacesList = fetchSavedPlaces(result);
                    if (current != null && !mPlacesList.isEmpty()) {
                        mPlacesList.get(0).setPlaceName(current.getPlaceName());
                        mPlacesList.get(0).setPlaceLatitude(current.getPlaceLatitude());
                        mPlacesList.get(0).setPlaceLongitude(current.getPlaceLongitude());
                    }
                    mPlacesSpinnerAdapter = new SpinnerClassAdapter(getActivity(), mPlacesList);
                    mPlacesSpinner.setAdapter(mPlacesSpinnerAdapter);
                    // The spinner starts at the last place flagged chosen, or at index 0 when none
                    // is.
                    int position = 0;
                    for (int i = 0; i < mPlacesList.size(); i++) {
                        if (mPlacesList.get(i).isChosen()) {
                            position = i;
                        }
                    }
                    mPlacesSpinner.setSelection(position);

                } catch (JSONException e) {
                    // A malformed file or a missing required key is logged and ends loading; the
                    // spinner keeps whatever adapter it already had.
                    Log.e(TAG, e.toString());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            // Without a file the spinner shows the in-memory list as it stands and starts at its
            // first entry.
            mPlacesSpinnerAdapter = new SpinnerClassAdapter(getActivity(), mPlacesList);
            mPlacesSpinner.setAdapter(mPlacesSpinnerAdapter);
            mPlacesSpinner.setSelection(0);
        }

    }

    /**
     * Parses the saved array into new Place objects. placename, lat, lon, chosen and gmtOffset
     * must be present or a JSONException stops the whole parse; countryCode, timezone, timestamp,
     * geonameId and firstTime are set only when present.
     */
    private ArrayList<Place> fetchSavedPlaces(String result) throws JSONException {
        ArrayList<Place> places = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(result);

        for (int i = 0; i < jsonArray.length(); i++) {
            Place place = new Place();
            JSONObject object = jsonArray.getJSONObject(i);
            place.setPlaceName(object.getString("placename"));
            if (object.has("countryCode")) {
                place.setPlaceCountry(object.getString("countryCode"));
            }
            place.setPlaceLatitude(object.getString("lat"));
            place.setPlaceLongitude(object.getString("lon"));
            place.setChosen(object.getBoolean("chosen"));
            place.setGmtOffset(object.getInt("gmtOffset"));
            if (object.has("timezone")) {
                place.setTimezone(object.getString("timezone"));
            }
            if (object.has("timestamp")) {
                place.setTimestamp(object.getLong("timestamp"));
            }
            if (object.has("geonameId")) {
                place.setGeonameID(object.getInt("geonameId"));
            }
            if (object.has("firstTime")) {
                place.setFirstTime(object.getBoolean("firstTime"));
            }

            places.add(place);
        }
        return places;
    }

    final void showPlacesDialog() {

        PlacesDialog placesDialog = new PlacesDialog();
        // Targeting this fragment lets the dialog reach it through PlacesDialog.OnPlacePicked,
        // which this class implements.
        placesDialog.setTargetFragment(FavoritePlacesFragment.this, 0);
        placesDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onPlacePicked(Place place) {

        // A new place is appended and marked chosen; one reported as a duplicate is not added, and
        // only a toast is shown.
        if (!Utility.lookForDuplicatedPlacenames(place, mPlacesList)) {

            place.setChosen(true);
            mPlacesList.add(place);
            // Tells the spinner of the new count, or its dropdown no longer matches the list.
            if (mPlacesSpinnerAdapter != null) {
                mPlacesSpinnerAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(),
                    getResources().getText(R.string.toast_place_duplicate), Toast.LENGTH_LONG)
                    .show();
        }
        // Runs in both cases. After an add, lastIndexOf finds the new place at the end, so the
        // spinner moves to it.
        mPlacesSpinner.setSelection(mPlacesList.lastIndexOf(place));
    }

    private void fetchSettings() {
        // Only the shorter-interval flag is read here; a missing key leaves its last value, false
        // on a new fragment.
        Map<String, ?> preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).getAll();
        for (Map.Entry<String, ?> entry : preferences.entrySet()) {
            switch (entry.getKey()) {

                case "yawa_lesser_update_time":
                    mIsShorterTime = (Boolean) entry.getValue();
                    break;
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

        // Either fine or coarse permission is enough. With neither, nothing is added and the
        // spinner is not filled by this call.
        if (ActivityCompat.checkSelfPermission(
                getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                        getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            String lon, lat;

            // When no last location is known, fixed coordinates are used so index 0 still holds a
            // position.
            if (mLastLocation == null) {

                lat = String.valueOf(19.4564);
                lon = String.valueOf(12.5656);
            } else {

                lat = String.valueOf(mLastLocation.getLatitude());
                lon = String.valueOf(mLastLocation.getLongitude());
            }

            Place place = new Place();
            place.setPlaceLatitude(lat);
            place.setPlaceLongitude(lon);
            place.setPlaceName(getString(R.string.current_position));

            // Removing the old first entry before inserting keeps each reconnect from adding
            // another current-position entry.
            if (!mPlacesList.isEmpty()) {
                mPlacesList.remove(0);
            }

            mPlacesList.add(0, place);

            // Loading comes after the insert so the merge into the saved list can copy this
            // position onto its first entry.
            populateSpinnerFirstTime();

        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // The fixed entry is added only when no saved file exists; otherwise the file's contents
        // replace the list in populateSpinnerFirstTime.
        if (!getFile().exists()) {
            Place place = new Place();
            place.setPlaceLatitude(String.valueOf(50.2136));
            place.setPlaceLongitude(String.valueOf(19.0071));
            place.setPlaceName("dev_place");
            mPlacesList.add(place);
        }

        populateSpinnerFirstTime();
    }

}
