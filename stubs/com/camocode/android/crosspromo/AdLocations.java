package com.camocode.android.crosspromo;

/** Stand-in for the cross-promotion library's AdLocations: where a list of ads is shown. */
public enum AdLocations {
    launcher
}
