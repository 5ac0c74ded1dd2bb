package yawa.krzysztofbalana.pl.yawa;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.Callable;

import stubs.services.ServicesStandIn;
import yawa.krzysztofbalana.pl.yawa.Activities.ForecastActivity;
import yawa.krzysztofbalana.pl.yawa.Data.ForecastResponse;
import yawa.krzysztofbalana.pl.yawa.Data.IOWeather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the stand-in services on a free port, location permission granted
 * and a position known, then ForecastActivity as the launcher activity.
 */
public abstract class AppTestSupport {
    protected static ServicesStandIn services;

    @BeforeClass
    public static void startServices() throws Exception {
        services = ServicesStandIn.start(0);
        System.setProperty("yawa.service.url", "http://localhost:" + services.port());
    }

    /**
     * Lets answers still on their way reach the activities while they are alive.
     */
    @After
    public void settle() throws InterruptedException {
        Thread.sleep(300);
        idle();
    }

    @AfterClass
    public static void stopServices() {
        services.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantLocation(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    protected static ActivityController<ForecastActivity> startApp() {
        ActivityController<ForecastActivity> controller = Robolectric.buildActivity(ForecastActivity.class).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, as answers arrive from other threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("Condition not met in time");
    }

    /**
     * The forecasts stored so far; each answer of the forecast service adds one.
     */
    protected static RealmResults<ForecastResponse> storedForecasts() {
        return Realm.getInstance(app()).where(ForecastResponse.class).findAll();
    }

    protected static IOWeather lastForecast() {
        return new Gson().fromJson(storedForecasts().last().getResponseJson(), IOWeather.class);
    }

    /**
     * Starts the app at a known position and waits for the forecast of that position.
     */
    protected static ActivityController<ForecastActivity> startAppWithForecast() throws Exception {
        grantLocation(52.23, 21.01);
        ActivityController<ForecastActivity> controller = startApp();
        final TextView temperature = (TextView) controller.get().findViewById(R.id.current_temperature);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return temperature.getText().length() > 0;
            }
        });
        return controller;
    }

    /**
     * Picks a drawer item and gives the intent of the activity it started.
     */
    protected static Intent openFromDrawer(ForecastActivity activity, int item) {
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.nvView);
        drawer.getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lays the activity's window out at a phone's size, as the device would before drawing.
     */
    protected static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Spinner spinner(ForecastActivity activity) {
        return (Spinner) activity.findViewById(R.id.places_spinner);
    }

    protected static ViewPager pager(ForecastActivity activity) {
        return (ViewPager) activity.findViewById(R.id.container);
    }
}
