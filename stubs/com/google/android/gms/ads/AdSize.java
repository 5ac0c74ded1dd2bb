package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads' AdSize: the ad service is not rebuilt.
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
