package yawa.krzysztofbalana.pl.yawa.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FetchForecast extends Service {

    public FetchForecast() {
    }

    /**
     * Every bind request ends in UnsupportedOperationException, so this service cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
       throw new UnsupportedOperationException("Not yet implemented");
    }
}
