package com.camocode.android.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ad library's AdsManager. There is no ad network here: the banner reports that
 * it failed to load, and an interstitial has nothing to show, so its action starts at once.
 */
public class AdsManager {
    /** The ad network's "no ad to show" code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdsManager(Context context) {
    }

    public void loadAdmobBanner(Activity activity, ViewGroup container, AdListener listener) {
        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public void showInterstitial(Activity activity, ActionAdListener listener) {
        listener.startAction();
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
