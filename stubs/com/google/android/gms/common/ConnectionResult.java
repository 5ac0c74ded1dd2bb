package com.google.android.gms.common;

// Stand-in for Google Play services' ConnectionResult (Play services can't run under Robolectric).
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_DISABLED = 3;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }
}
