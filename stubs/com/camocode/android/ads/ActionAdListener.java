package com.camocode.android.ads;

/** Stand-in for the ad library's ActionAdListener: what runs once an interstitial is over. */
public interface ActionAdListener {
    void startAction();
}
