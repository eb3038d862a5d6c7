package com.camocode.android.crosspromo;

import android.content.Context;
import android.preference.PreferenceCategory;

/**
 * Stand-in for the cross-promotion library's DownloadAdsRx, which fills a category with
 * recommended apps. There is no ad network here, so it adds no rows.
 */
public class DownloadAdsRx {

    public DownloadAdsRx(PreferenceCategory category, Context context, AdLocations location,
            Object listener, int itemLayout) {
    }
}
