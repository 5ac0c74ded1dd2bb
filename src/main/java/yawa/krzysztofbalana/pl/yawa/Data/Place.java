/*
 * Holds one favourite place. PlacesDialog fills the search fields: ID, name, country, region,
 * population, coordinates, zone name and offset. The chosen, firstTime, timestamp and
 * readyToUpgrade fields hold app state. toJSONArray writes ten keys per place and leaves out
 * administration, population and readyToUpgrade, so those three do not survive a save and reload
 * through it. The method reads only the list it is given, never the receiver's own fields.
 * timezone and gmtOffset have setters but no getters.
 */
package yawa.krzysztofbalana.pl.yawa.Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A favourite place. A new place is first-time and has timestamp 0, so its first selection
 * fetches a forecast.
 */
public class Place {

    private int geonameID;
    private String placeName;
    private String placeCountry;
    private String administration;
    private long population;
    /**
     * Both coordinates are kept as the text the search returned, so no float formatting alters
     * them before use.
     */
    private String placeLatitude;
    private String placeLongitude;
    private String timezone;
    /**
     * Whole number, as PlacesDialog reads it with getInt.
     */
    private int gmtOffset;
    private long timestamp;
    private boolean chosen;
    /**
     * Starts true for every new instance, including ones built while parsing search results.
     */
    private boolean firstTime = true;
    private boolean readyToUpgrade;

    /**
     * Writes the places with the keys that FavoritePlacesFragment reads back.
     */
    public JSONArray toJSONArray(ArrayList<Place> places) throws JSONException {
        JSONArray array = new JSONArray();
        // An empty list gives an empty array, and a null list throws NullPointerException.
        for (Place place : places) {
            JSONObject object = new JSONObject();
            // Android's JSONObject.put drops the key when the value is null, so a place with no
            // name or timezone has no "placename" or "timezone" entry.
            object.put("placename", place.placeName);
            object.put("countryCode", place.placeCountry);
            object.put("lat", place.placeLatitude);
            object.put("lon", place.placeLongitude);
            // Booleans and numbers are written as JSON booleans and numbers, not as strings.
            object.put("chosen", place.chosen);
            object.put("gmtOffset", place.gmtOffset);
            object.put("timezone", place.timezone);
            object.put("timestamp", place.timestamp);
            object.put("geonameId", place.geonameID);
            object.put("firstTime", place.firstTime);
            array.put(object);
        }
        return array;
    }

    public int getGeonameID() {
        return geonameID;
    }

    public void setGeonameID(int geonameID) {
        this.geonameID = geonameID;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceCountry() {
        return placeCountry;
    }

    public void setPlaceCountry(String placeCountry) {
        this.placeCountry = placeCountry;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public long getPopulation() {
        return population;
    }

    public void setPopulation(long population) {
        this.population = population;
    }

    public String getPlaceLatitude() {
        return placeLatitude;
    }

    public void setPlaceLatitude(String placeLatitude) {
        this.placeLatitude = placeLatitude;
    }

    public String getPlaceLongitude() {
        return placeLongitude;
    }

    public void setPlaceLongitude(String placeLongitude) {
        this.placeLongitude = placeLongitude;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setGmtOffset(int gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public boolean isReadyToUpgrade() {
        return readyToUpgrade;
    }

    public void setReadyToUpgrade(boolean readyToUpgrade) {
        this.readyToUpgrade = readyToUpgrade;
    }
}
