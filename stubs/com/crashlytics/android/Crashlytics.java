package com.crashlytics.android;

// Stand-in for Crashlytics: the crash-report service does nothing here.
public class Crashlytics {
}
