/*
 * Builds the live wallpaper settings screen from an XML preference resource, keeps each
 * preference's summary text in step with the stored values, and surrounds the screen with banner,
 * interstitial and cross-promotion ads. onCreate opens the "wallpaper-prefs" store, inflates the
 * screen, then runs initializePreferences, which binds every field by key and writes initial
 * summaries. Only after that does checkGlobalSettings strip entries and preferences from the
 * screen, since it needs those fields. Later edits arrive through onSharedPreferenceChanged, which
 * refreshes summaries and greys out the quantity, size and speed settings of any effect whose
 * choice is "None". The rain and water switches go through prefsCheckBoxListener, which keeps at
 * most one of them on.
 */
package com.jalbeza.lw.sweet_cats.wallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.ads.AdsManager;
import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.jalbeza.lw.sweet_cats.Const;
import com.jalbeza.lw.sweet_cats.R;
import com.jalbeza.lw.sweet_cats.helpers.Tools;
import com.jalbeza.lw.sweet_cats.preferences.CustomListPreference;
import com.jalbeza.lw.sweet_cats.preferences.CustomMultiChoiceListPreference;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

public class WallpaperPreferenceActivity extends PreferenceActivity implements Const, com.jalbeza.lw.opengllw.Const, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Shared preference store opened in onCreate; every initialize method reads it, so it must be
     * assigned before initializePreferences runs.
     */
    SharedPreferences prefs;

    CustomListPreference backgroundPreference;
    CustomListPreference rainDensityPreference;
    CustomMultiChoiceListPreference balloonsPreference;
    CustomListPreference rainSizePreference;
    CustomListPreference rainSpeedPreference;
    CustomListPreference scrollPreference;
    /**
     * The "prefs_effects" category; checkGlobalSettings removes the hidden effect preferences from
     * it rather than from the root screen.
     */
    PreferenceCategory preferenceCategory;

    /**
     * Bound by ButterKnife in onCreate, so it is only valid after setContentView and
     * ButterKnife.bind have run.
     */
    @BindView(R.id.bannerContainer)
    RelativeLayout bannerContainer;

    CustomListPreference balloonsQuantityPreference;
    CustomListPreference balloonsSizePreference;
    CustomListPreference balloonsSpeedPreference;
    CustomListPreference bubblesQuantityPreference;
    CustomListPreference bubblesSizePreferece;
    CustomListPreference bubblesSpeedPreference;
    CustomListPreference butterfliesQuantityPreference;
    CustomListPreference butterfliesSizePreference;
    CustomListPreference butterfliesSpeedPreference;
    CustomListPreference flowersQuantityPreference;
    CustomListPreference flowersSizePreference;
    CustomListPreference flowersSpeedPreference;
    CustomListPreference heartsQuantityPreference;
    CustomListPreference heartsSizePreference;
    CustomListPreference heartsSpeedPreference;
    CustomListPreference leavesQuantityPreference;
    CustomListPreference leavesSizePreference;
    CustomListPreference leavesSpeedPreference;
    CustomListPreference particleQuantityPreference;
    CustomListPreference particleSizePreference;
    CustomListPreference particleSpeedPreference;
    CustomListPreference petalsQuantityPreference;
    CustomListPreference petalsSizePreference;
    CustomListPreference petalsSpeedPreference;
    CustomMultiChoiceListPreference bubblesPreference;
    CustomMultiChoiceListPreference butterfliesPreference;
    CustomMultiChoiceListPreference flowersPreference;
    CustomMultiChoiceListPreference heartsPreference;
    CustomMultiChoiceListPreference leavesPreference;
    CustomListPreference starsQuantityPreference;
    CustomListPreference starsSizePreference;
    CustomListPreference starsSpeedPreference;
    CustomMultiChoiceListPreference petalsPreference;
    CustomMultiChoiceListPreference starsPreference;
    SwitchPreference rainPreference;
    SwitchPreference waterPreference;

    private AdsManager adsManager;

    /**
     * Trims the screen after initialization: the scroll choices lose "gyroscope" when the device
     * has no gyroscope, always lose "auto", and then the scroll preference is removed entirely.
     * Preferences removed here stay initialized and keep their listeners, but findPreference no
     * longer returns them, so onSharedPreferenceChanged skips their keys.
     */
    private void checkGlobalSettings() {
        if (!Tools.isGyroscopeAvailable(this)) {
            scrollPreference.removeEntry("gyroscope");
        }
        scrollPreference.removeEntry("auto");
        getPreferenceScreen().removePreference(scrollPreference);

        // Hide the water, rain, balloons and leaves settings
        SwitchPreference waterPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_water");

        preferenceCategory.removePreference(waterPreference);
        preferenceCategory.removePreference(rainPreference);
        preferenceCategory.removePreference(rainDensityPreference);
        preferenceCategory.removePreference(rainSizePreference);
        preferenceCategory.removePreference(rainSpeedPreference);
        preferenceCategory.removePreference(balloonsPreference);
        preferenceCategory.removePreference(balloonsQuantityPreference);
        preferenceCategory.removePreference(balloonsSizePreference);
        preferenceCategory.removePreference(balloonsSpeedPreference);
        preferenceCategory.removePreference(leavesPreference);
        preferenceCategory.removePreference(leavesQuantityPreference);
        preferenceCategory.removePreference(leavesSizePreference);
        preferenceCategory.removePreference(leavesSpeedPreference);
    }

    /**
     * Loads a banner into the container on the UI thread; a null container means no banner is
     * requested at all.
     */
    private void enableAdmob(final RelativeLayout adContainerLayout) {
        if (adContainerLayout != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adsManager.loadAdmobBanner(WallpaperPreferenceActivity.this, adContainerLayout, new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // A failed load collapses the container with GONE so it takes no
                            // space, and the error code is logged for diagnosis.
                            adContainerLayout.setVisibility(View.GONE);
                            Log.d("AdsManager", "Admob banner failed to load: " + errorCode);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The container is only made visible once an ad has actually arrived.
                            adContainerLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    /**
     * Enables or disables the quantity, size and speed preferences of one effect, chosen by the
     * effect's multi-choice key. Only the seven listed keys do anything; any other key, such as a
     * quantity key or "prefs_stars", falls through the switch with no effect, which is why
     * updatePrefsAvailability can pass every changed key here.
     */
    private void enablePrefsSettings(String key, boolean enable) {
        switch (key) {
            case "prefs_leaves":
                leavesQuantityPreference.setEnabled(enable);
                leavesSizePreference.setEnabled(enable);
                leavesSpeedPreference.setEnabled(enable);
                break;
            case "prefs_butterflies":
                butterfliesQuantityPreference.setEnabled(enable);
                butterfliesSizePreference.setEnabled(enable);
                butterfliesSpeedPreference.setEnabled(enable);
                break;
            case "prefs_petals":
                petalsQuantityPreference.setEnabled(enable);
                petalsSizePreference.setEnabled(enable);
                petalsSpeedPreference.setEnabled(enable);
                break;
            case "prefs_bubbles":
                bubblesQuantityPreference.setEnabled(enable);
                bubblesSizePreferece.setEnabled(enable);
                bubblesSpeedPreference.setEnabled(enable);
                break;
            case "prefs_balloons":
                balloonsQuantityPreference.setEnabled(enable);
                balloonsSizePreference.setEnabled(enable);
                balloonsSpeedPreference.setEnabled(enable);
                break;
            case "prefs_hearts":
                heartsQuantityPreference.setEnabled(enable);
                heartsSizePreference.setEnabled(enable);
                heartsSpeedPreference.setEnabled(enable);
                break;
            case "prefs_flowers":
                flowersQuantityPreference.setEnabled(enable);
                flowersSizePreference.setEnabled(enable);
                flowersSpeedPreference.setEnabled(enable);
                break;
        }
    }

    /**
     * The background summary shows the human-readable entry label, not the stored value.
     */
    private void initializeBackgroundPrefs() {
        backgroundPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_background");
        backgroundPreference.setSummary(backgroundPreference.getEntry());
    }

    /**
     * Binds the balloon preferences and sets their summaries; the sub-settings show the raw stored
     * value, defaulting to "medium", "normal" and "medium" when nothing is stored yet.
     */
    private void initializeBalloonsPrefs() {
        balloonsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_balloons");
        balloonsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_quantity");
        balloonsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_speed");
        balloonsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_size");

        // Values are shown on preferences
        balloonsQuantityPreference.setSummary(prefs.getString("prefs_balloons_quantity", "medium"));
        balloonsSpeedPreference.setSummary(prefs.getString("prefs_balloons_speed", "normal"));
        balloonsSizePreference.setSummary(prefs.getString("prefs_balloons_size", "medium"));

        // Values are shown on preferences
        if (balloonsPreference.getSummaryEntries() != null && !balloonsPreference.getSummaryEntries().equals("")) {
            balloonsPreference.setSummary(balloonsPreference.getSummaryEntries());
        } else {
            balloonsPreference.setSummary("None");
        }

        // A missing value counts as "None" because of the default; after trimming, exactly "None"
        // resets the selection to "None" and disables the three sub-settings. Any other value
        // leaves their enabled state as the XML defines it.
        if (prefs.getString("prefs_balloons", "None").trim().equals("None")) {
            balloonsPreference.setValue("None");
            enablePrefsSettings("prefs_balloons", false);
        }
    }

    /**
     * Same sequence as the balloon setup, applied to the bubble keys: raw values as sub-setting
     * summaries, joined labels or "None" for the selection, and sub-settings disabled when the
     * stored choice is "None".
     */
    private void initializeBubblesPrefs() {
        bubblesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_bubbles");
        bubblesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_quantity");
        bubblesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_speed");
        bubblesSizePreferece = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_size");

        // Values are shown on preferences
        bubblesQuantityPreference.setSummary(prefs.getString("prefs_bubbles_quantity", "medium"));
        bubblesSpeedPreference.setSummary(prefs.getString("prefs_bubbles_speed", "normal"));
        bubblesSizePreferece.setSummary(prefs.getString("prefs_bubbles_size", "medium"));

        // Values are shown on preferences
        if (bubblesPreference.getSummaryEntries() != null && !bubblesPreference.getSummaryEntries().equals("")) {
            bubblesPreference.setSummary(bubblesPreference.getSummaryEntries());
        } else {
            bubblesPreference.setSummary("None");
        }

        if (prefs.getString("prefs_bubbles", "None").trim().equals("None")) {
            bubblesPreference.setValue("None");
            enablePrefsSettings("prefs_bubbles", false);
        }
    }

    /**
     * Butterfly version of the same setup; the sub-settings default to "medium", "normal" and
     * "medium", and a stored or missing "None" disables them.
     */
    private void initializeButterfliesPrefs() {
        butterfliesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_butterflies");
        butterfliesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_quantity");
        butterfliesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_speed");
        butterfliesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_size");

        // Values are shown on preferences
        butterfliesQuantityPreference.setSummary(prefs.getString("prefs_butterflies_quantity", "medium"));
        butterfliesSpeedPreference.setSummary(prefs.getString("prefs_butterflies_speed", "normal"));
        butterfliesSizePreference.setSummary(prefs.getString("prefs_butterflies_size", "medium"));

        // Values are shown on preferences
        if (butterfliesPreference.getSummaryEntries() != null && !butterfliesPreference.getSummaryEntries().equals("")) {
            butterfliesPreference.setSummary(butterfliesPreference.getSummaryEntries());
        } else {
            butterfliesPreference.setSummary("None");
        }

        if (prefs.getString("prefs_butterflies", "None").trim().equals("None")) {
            butterfliesPreference.setValue("None");
            enablePrefsSettings("prefs_butterflies", false);
        }
    }

    /**
     * Flower version of the same setup; the flower sub-settings are disabled only when the trimmed
     * stored choice is exactly "None".
     */
    private void initializeFlowersPrefs() {
        flowersPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_flowers");
        flowersQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_flowers_quantity");
        flowersSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_flowers_speed");
        flowersSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_flowers_size");

        // Values are shown on preferences
        flowersQuantityPreference.setSummary(prefs.getString("prefs_flowers_quantity", "medium"));
        flowersSpeedPreference.setSummary(prefs.getString("prefs_flowers_speed", "normal"));
        flowersSizePreference.setSummary(prefs.getString("prefs_flowers_size", "medium"));

        // Values are shown on preferences
        if (flowersPreference.getSummaryEntries() != null && !flowersPreference.getSummaryEntries().equals("")) {
            flowersPreference.setSummary(flowersPreference.getSummaryEntries());
        } else {
            flowersPreference.setSummary("None");
        }

        if (prefs.getString("prefs_flowers", "None").trim().equals("None")) {
            flowersPreference.setValue("None");
            enablePrefsSettings("prefs_flowers", false);
        }
    }

    /**
     * Hearts differ from the other effects: the size summary defaults to "random" and the
     * selection defaults to "Random" instead of "None".
     */
    private void initializeHeartsPrefs() {
        heartsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_hearts");
        heartsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_hearts_quantity");
        heartsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_hearts_speed");
        heartsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_hearts_size");

        // Values are shown on preferences
        heartsQuantityPreference.setSummary(prefs.getString("prefs_hearts_quantity", "medium"));
        heartsSpeedPreference.setSummary(prefs.getString("prefs_hearts_speed", "normal"));
        heartsSizePreference.setSummary(prefs.getString("prefs_hearts_size", "random"));

        // Values are shown on preferences
        if (heartsPreference.getSummaryEntries() != null && !heartsPreference.getSummaryEntries().equals("")) {
            heartsPreference.setSummary(heartsPreference.getSummaryEntries());
        } else {
            heartsPreference.setSummary("None");
        }

        // Three outcomes: a stored "None" disables the sub-settings; a stored "Random", or no
        // stored value at all, is written back as a one-item "Random" selection and the
        // sub-settings are enabled; any other selection keeps the summary set above and leaves the
        // enabled state untouched.
        if (prefs.getString("prefs_hearts", "Random").trim().equals("None")) {
            heartsPreference.setValue("None");
            enablePrefsSettings("prefs_hearts", false);
        } else if (prefs.getString("prefs_hearts", "Random").trim().equals("Random")) {
            heartsPreference.setValue("Random");
            ArrayList<String> heartsArray = new ArrayList<>();
            heartsArray.add("Random");
            heartsPreference.storeValues(heartsArray);
            // The summary is recomputed after storeValues because the one set a few lines earlier
            // was built from the old selection.
            heartsPreference.setSummary(heartsPreference.getSummaryEntries());
            enablePrefsSettings("prefs_hearts", true);
        }
    }

    /**
     * Leaf version of the same setup; these preferences are later removed from the screen by
     * checkGlobalSettings, but they are still bound and summarized here first.
     */
    private void initializeLeavesPrefs() {
        leavesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_leaves");
        leavesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_quantity");
        leavesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_speed");
        leavesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_size");

        // Values are shown on preferences
        leavesQuantityPreference.setSummary(prefs.getString("prefs_leaves_quantity", "medium"));
        leavesSpeedPreference.setSummary(prefs.getString("prefs_leaves_speed", "normal"));
        leavesSizePreference.setSummary(prefs.getString("prefs_leaves_size", "medium"));

        // Values are shown on preferences
        if (leavesPreference.getSummaryEntries() != null && !leavesPreference.getSummaryEntries().equals("")) {
            leavesPreference.setSummary(leavesPreference.getSummaryEntries());
        } else {
            leavesPreference.setSummary("None");
        }

        if (prefs.getString("prefs_leaves", "None").trim().equals("None")) {
            leavesPreference.setValue("None");
            enablePrefsSettings("prefs_leaves", false);
        }
    }

    /**
     * Particles have no on/off selection, so only the three sub-setting summaries are filled and
     * nothing is ever disabled.
     */
    private void initializeParticlePrefs() {
        particleQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_quantity");
        particleSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_speed");
        particleSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_size");

        // Values are shown on preferences
        particleQuantityPreference.setSummary(prefs.getString("prefs_particle_quantity", "medium"));
        particleSpeedPreference.setSummary(prefs.getString("prefs_particle_speed", "normal"));
        particleSizePreference.setSummary(prefs.getString("prefs_particle_size", "medium"));
    }

    /**
     * Petal version of the same setup; a stored or missing "None" disables the quantity, size and
     * speed settings.
     */
    private void initializePetalsPrefs() {
        petalsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_petals");
        petalsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_quantity");
        petalsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_speed");
        petalsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_size");

        // Values are shown on preferences
        petalsQuantityPreference.setSummary(prefs.getString("prefs_petals_quantity", "medium"));
        petalsSpeedPreference.setSummary(prefs.getString("prefs_petals_speed", "normal"));
        petalsSizePreference.setSummary(prefs.getString("prefs_petals_size", "medium"));

        // Values are shown on preferences
        if (petalsPreference.getSummaryEntries() != null && !petalsPreference.getSummaryEntries().equals("")) {
            petalsPreference.setSummary(petalsPreference.getSummaryEntries());
        } else {
            petalsPreference.setSummary("None");
        }

        if (prefs.getString("prefs_petals", "None").trim().equals("None")) {
            petalsPreference.setValue("None");
            enablePrefsSettings("prefs_petals", false);
        }
    }

    /**
     * Order matters only in that the category lookup comes first and all field assignments finish
     * before checkGlobalSettings uses them; each helper dereferences its lookups, so a key missing
     * from the XML stops onCreate with a NullPointerException.
     */
    private void initializePreferences() {
        preferenceCategory = (PreferenceCategory) findPreference("prefs_effects");
        initializeBackgroundPrefs();
        initializeScrollingPrefs();
        initializeWaterPrefs();
        initializeRainPrefs();
        initializeParticlePrefs();
        initializeLeavesPrefs();
        initializeButterfliesPrefs();
        initializePetalsPrefs();
        initializeBalloonsPrefs();
        initializeBubblesPrefs();
        initializeHeartsPrefs();
        initializeFlowersPrefs();
        initializeStarsPrefs();
    }

    /**
     * Binds the rain switch and its three sub-settings; the switch gets prefsCheckBoxListener so
     * that turning rain on turns water off.
     */
    private void initializeRainPrefs() {
        rainPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_rain");
        rainDensityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_density");
        rainSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_size");
        rainSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_speed");

        // Values are shown on preferences
        rainDensityPreference.setSummary(prefs.getString("prefs_rain_density", "medium"));
        rainSpeedPreference.setSummary(prefs.getString("prefs_rain_speed", "normal"));
        rainSizePreference.setSummary(prefs.getString("prefs_rain_size", "medium"));

        // value is shown on preferences
        rainPreference.setChecked(prefs.getBoolean("prefs_rain", false));
        rainPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    /**
     * Sets the preferences for scrolling system
     **/
    private void initializeScrollingPrefs() {
        // The summary shows the stored value, or "turned off" when none is saved yet;
        // checkGlobalSettings later removes this preference from the screen.
        scrollPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_scrolling");

        // value is shown on preferences
        scrollPreference.setSummary(prefs.getString("prefs_scrolling", "turned off"));
    }

    /**
     * Stars, like particles, have only quantity, size and speed summaries and no enable or disable
     * logic here.
     */
    private void initializeStarsPrefs() {
        starsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_quantity");
        starsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_speed");
        starsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_size");

        // Values are shown on preferences
        starsQuantityPreference.setSummary(prefs.getString("prefs_stars_quantity", "medium"));
        starsSpeedPreference.setSummary(prefs.getString("prefs_stars_speed", "normal"));
        starsSizePreference.setSummary(prefs.getString("prefs_stars_size", "medium"));
    }

    /**
     * Binds the water switch, restores its stored state (default false) and attaches the listener
     * that keeps water and rain mutually exclusive.
     */
    private void initializeWaterPrefs() {
        waterPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_water");

        // value is shown on preferences
        waterPreference.setChecked(prefs.getBoolean("prefs_water", false));
        waterPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    /**
     * Sets the label for a given {@link ListPreference}.
     *
     * @param preference the {@link ListPreference}.
     * @param newValue   the value to set.
     */
    private void setLabelForCutomListPreferenece(Preference preference, Object newValue) {
        ListPreference listPreference = ((ListPreference) preference);
        CharSequence[] entryValues = listPreference.getEntryValues();
        CharSequence[] entries = listPreference.getEntries();
        int n = entries.length;
        String name = "";

        for (int i = 0; i < n; ++i) {
            CharSequence entry = entries[i];
            CharSequence entryValue = entryValues[i];
            Log.i("opengllw", "Setting: " + entry + " value: " + entryValue);
            if (entryValue.toString().equalsIgnoreCase(newValue.toString())) {
                name = entry.toString();
                break;
            }
        }

        preference.setSummary(name);
    }

    /**
     * Called after a stored value changes: the summary switches to the entry label from getEntry,
     * whereas initialization showed the raw stored string, and the trimmed value then decides
     * availability.
     */
    private void updateCustomListPreference(String key) {
        CustomListPreference customListPreference = (CustomListPreference) findPreference(key);
        String newValue = customListPreference.getValue().toString().trim();
        customListPreference.setSummary(customListPreference.getEntry());

        Log.d("opengllw", "New value of " + key + ": " + newValue);

        updatePrefsAvailability(key, newValue);
    }

    /**
     * For multi-choice preferences the summary is rebuilt from the selected labels before the
     * trimmed value is checked for "None".
     */
    private void updateCustomMultiChoiceListPreference(String key) {
        CustomMultiChoiceListPreference customListPreference = (CustomMultiChoiceListPreference) findPreference(key);
        customListPreference.setSummary(customListPreference.getSummaryEntries());
        String newValue = customListPreference.getValue().toString().trim();

        Log.d("opengllw", "New value of " + key + ": " + newValue);

        updatePrefsAvailability(key, newValue);
    }

    /**
     * The check is exact and case-sensitive: "None" disables the effect's sub-settings, while any
     * other value such as "Red,Blue" or "Random" enables them.
     */
    private void updatePrefsAvailability(String key, String value) {
        boolean none = value.equals("None");
        enablePrefsSettings(key, !none);
    }

    /**
     * The activity is finished from the interstitial callback, so it closes only once the ad
     * manager calls startAction.
     */
    protected void loadInterstitialEnd() {
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                finish();
            }
        });
    }

    /**
     * Shows an interstitial with an empty callback, so closing the ad leaves the screen as it is.
     */
    protected void loadInterstitialStart() {
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
            }
        });
    }

    /**
     * Handles the rain and water switches: turning one on unchecks the other, which
     * SwitchPreference persists as false. The new value is then written to the store explicitly.
     * Returning true lets the framework accept and save the change as well. Turning a switch off
     * changes nothing else.
     */
    private Preference.OnPreferenceChangeListener prefsCheckBoxListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference.getKey().equals("prefs_water") && newValue.toString().equals("true"))
                rainPreference.setChecked(false);


            if (preference.getKey().equals("prefs_rain") && newValue.toString().equals("true"))
                waterPreference.setChecked(false);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(preference.getKey(), Boolean.valueOf(newValue.toString()));
            editor.apply();

            return true;
        }
    };

    /**
     * super.onBackPressed is not called; leaving the screen goes through loadInterstitialEnd,
     * which finishes the activity from its callback.
     */
    @Override
    public void onBackPressed() {
        loadInterstitialEnd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adsManager = new AdsManager(this);

        // The name and mode must be set before addPreferencesFromResource so the inflated
        // preferences read and write the "wallpaper-prefs" file. MODE_MULTI_PROCESS makes the
        // store reload the file when another process has changed it.
        getPreferenceManager().setSharedPreferencesName("wallpaper-prefs");
        getPreferenceManager().setSharedPreferencesMode(MODE_MULTI_PROCESS);
        addPreferencesFromResource(R.xml.wallpapper_settings);
        setContentView(R.layout.lists_preferences);
        ButterKnife.bind(this);

        prefs = getPreferenceManager().getSharedPreferences();
        // Registered here and again in onResume; registering the same listener twice keeps a
        // single entry, so no change is delivered twice.
        prefs.registerOnSharedPreferenceChangeListener(this);

        initializePreferences();

        PreferenceCategory category = (PreferenceCategory) getPreferenceScreen().findPreference("recommendedApps");
        // Fills the "recommendedApps" category with cross-promotion items using the given item
        // layout.
        new DownloadAdsRx(category, this, AdLocations.launcher, null, R.layout.custom_item_ad);

        // Must come after initializePreferences because it uses the fields that method assigns.
        checkGlobalSettings();

        // bannerContainer is set only after ButterKnife.bind above, so the banner can load only at
        // this point in onCreate.
        enableAdmob(bannerContainer);
    }

    @Override
    protected void onDestroy() {
        adsManager.onDestroy(this);

        super.onDestroy();
        // The listener is already unregistered in onPause, so this second call finds nothing to
        // remove.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        adsManager.onPause(this);

        super.onPause();
        // Unregistering while paused means changes made elsewhere meanwhile do not refresh
        // summaries until the screen is rebuilt.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs.registerOnSharedPreferenceChangeListener(this);

        adsManager.onResume(this);
    }

    /**
     * Dispatches by preference type: list preferences refresh their label summary, multi-choice
     * preferences refresh their joined summary, and both then update the effect's sub-setting
     * availability. Keys with no preference on the screen, such as those removed in
     * checkGlobalSettings, give null and match neither check. The rain and water switches also
     * match neither check; prefsCheckBoxListener handles them instead.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        SharedPreferences.Editor editor = prefs.edit();

        Preference preference = findPreference(key);

        if (preference instanceof CustomListPreference) {
            updateCustomListPreference(key);
        }

        if (preference instanceof CustomMultiChoiceListPreference) {
            updateCustomMultiChoiceListPreference(key);
        }

        // The editor has no pending edits, so applying it writes no values.
        editor.apply();
    }
}
