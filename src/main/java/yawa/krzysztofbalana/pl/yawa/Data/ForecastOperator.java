/*
 * Builds a GET for the service's forecast path, with the coordinates joined by a comma and a lang
 * query, and queues it on one shared OkHttp client. Network errors and non-2xx answers both reach
 * forecastResponseFailure. A 2xx body is read in full and passed on with the geoname ID.
 */
package yawa.krzysztofbalana.pl.yawa.Data;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import yawa.krzysztofbalana.pl.yawa.Utilities.Utility;

/**
 * Asks the forecast service for one place's forecast. make() sends the request asynchronously; the
 * listener hears of the answer on OkHttp's thread, with the geoname ID the request was made for.
 */
public class ForecastOperator {

    /**
     * Shared by every instance, so all forecast requests use one connection pool and one
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final int geonameID;
    private final String latitude;
    private final String longitude;
    private final String language;
    /**
     * Must be set before make() gets its answer, because both callbacks call it directly.
     */
    private OnForecastResponseListener listener;

    public interface OnForecastResponseListener {
        void forecastResponseSuccess(String responseJson, int requestType);

        void forecastResponseFailure(Request request, IOException e);
    }

    public ForecastOperator(int geonameID, String latitude, String longitude, String language) {
        this.geonameID = geonameID;
        this.latitude = latitude;
        this.longitude = longitude;
        this.language = language;
    }

    public void setOnForecastResponseListener(OnForecastResponseListener listener) {
        this.listener = listener;
    }

    public void make() {
        final Request request = new Request.Builder()
                .url(Utility.getServiceUrl() + "/forecast/" + latitude + "," + longitude + "?lang=" + language)
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException e) {
                // Reached for transport errors such as no connection or a timeout, not for HTTP
                // error codes.
                listener.forecastResponseFailure(failedRequest, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The geoname ID goes out as requestType so the receiver can tell which place
                    // this JSON belongs to.
                    listener.forecastResponseSuccess(response.body().string(), geonameID);
                } else {
                    // A non-2xx status is turned into an IOException that carries the code. For
                    // example, a 404 gives "Forecast service answered 404", reported with the
                    // original request.
                    listener.forecastResponseFailure(request, new IOException("Forecast service answered " + response.code()));
                }
            }
        });
    }
}
