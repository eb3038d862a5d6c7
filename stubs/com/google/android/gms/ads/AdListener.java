package com.google.android.gms.ads;

/** Stand-in for the ad service's AdListener: the banner's load result. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
