package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

// Stand-in for Fabric: the crash-report service does nothing here.
public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
