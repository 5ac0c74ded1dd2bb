package yawa.krzysztofbalana.pl.yawa.Data;

import io.realm.RealmObject;

/**
 * A forecast answer as stored in Realm: type is the geoname ID of the place it was fetched for,
 * dateStamp the time it was stored in milliseconds, responseJson the service's JSON.
 */
public class ForecastResponse extends RealmObject {

    private int type;
    private long dateStamp;
    private String responseJson;

    public void setType(int type) {
        this.type = type;
    }

    public void setDateStamp(long dateStamp) {
        this.dateStamp = dateStamp;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }
}
