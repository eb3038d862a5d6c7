/*
 * Robolectric tests of the wallpaper settings screen. Each test builds the activity anew and reads
 * what the screen stores in the wallpaper-prefs shared preferences. The helpers reach rows through
 * the screen's root adapter, as a tap does. They check items in the dialog a row opens and confirm
 * it, then run the main looper so stored values and summaries are current before the asserts.
 */
package com.jalbeza.lw.sweet_cats.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.ListAdapter;

import com.jalbeza.lw.sweet_cats.R;
import com.jalbeza.lw.sweet_cats.preferences.CustomListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {

    private ActivityController<WallpaperPreferenceActivity> controller;
    private WallpaperPreferenceActivity activity;
    private SharedPreferences prefs;

    @Before
    public void openScreen() {
        controller = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup();
        activity = controller.get();
        prefs = activity.getSharedPreferences("wallpaper-prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key has no row on the screen, which is how hidden rows are tested.
     */
    private Preference row(String key) {
        return activity.getPreferenceScreen().findPreference(key);
    }

    /** Clicks the row as a user taps it in the list; returns the dialog it opens. */
    private AlertDialog click(String key) {
        PreferenceScreen screen = activity.getPreferenceScreen();
        ListAdapter adapter = screen.getRootAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            // Rows are matched by identity with the adapter's items, and onItemClick follows the
            // same path as a tap. Switch rows toggle here and open no dialog, so their returned
            // value is not used.
            if (adapter.getItem(position) == row(key)) {
                screen.onItemClick(null, null, position, 0);
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError(key + " is not shown");
    }

    private void choose(String key, int... items) {
        AlertDialog dialog = click(key);
        // Lays the items out, as the screen does before a user can see and check them
        dialog.getListView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        dialog.getListView().layout(0, 0, 480, 1600);
        // Item indexes count from the top of the list, so 1 and 3 are the second and fourth
        // entries.
        for (int item : items) {
            dialog.getListView().performItemClick(null, item, item);
        }
        // A single-choice list can close on the item click, so OK is pressed only while the dialog
        // still shows.
        if (dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private void assertRows(boolean enabled, String... keys) {
        for (String key : keys) {
            assertEquals(key, enabled, row(key).isEnabled());
        }
    }

    @Test
    public void opensWithTheEngineDefaultsShownAndTheHiddenRowsGone() {
        assertEquals("Wallpaper 1", row("prefs_background").getSummary());
        assertEquals("Random", row("prefs_hearts").getSummary());
        assertEquals("random", row("prefs_hearts_size").getSummary());
        assertEquals("None", row("prefs_petals").getSummary());
        assertEquals("medium", row("prefs_petals_quantity").getSummary());
        for (String hidden : new String[] {"prefs_scrolling", "prefs_water", "prefs_rain", "prefs_rain_density",
                "prefs_balloons", "prefs_balloons_size", "prefs_leaves", "prefs_leaves_speed"}) {
            assertNull(hidden, row(hidden));
        }
        // The petal rows are off while petals are None, and the heart rows are on with hearts at
        // Random.
        assertRows(false, "prefs_petals_quantity", "prefs_petals_size", "prefs_butterflies_speed",
                "prefs_bubbles_size", "prefs_flowers_quantity");
        assertRows(true, "prefs_hearts_quantity", "prefs_hearts_size", "prefs_hearts_speed");
        assertEquals("wallpapers/wallpaper01.jpg", prefs.getString("prefs_background", null));
        // prefs_scrolling has no row, yet its default is still stored.
        assertEquals("turned off", prefs.getString("prefs_scrolling", null));
        assertEquals("Random", prefs.getString("prefs_hearts", null));
        assertEquals("random", prefs.getString("prefs_hearts_size", null));
        assertEquals("None", prefs.getString("prefs_petals", null));
        assertEquals("normal", prefs.getString("prefs_stars_speed", null));
        // The default true argument makes this prove that false was stored.
        assertFalse(prefs.getBoolean("prefs_particle", true));
    }

    @Test
    public void choosingAListValueStoresItAndShowsItsLabel() {
        choose("prefs_hearts_size", 2);
        assertEquals("large", prefs.getString("prefs_hearts_size", null));
        // The stored value and the shown label differ: large against Large.
        assertEquals("Large", row("prefs_hearts_size").getSummary());
        choose("prefs_background", 1);
        assertEquals("wallpapers/wallpaper02.jpg", prefs.getString("prefs_background", null));
        assertEquals("Wallpaper 2", row("prefs_background").getSummary());
    }

    @Test
    public void checkingPetalTypesStoresThemAsOneStringAndEnablesTheirRows() {
        // The checked values are stored comma-joined, the labels are shown joined by a comma and a
        // space, and the petal rows are switched on.
        choose("prefs_petals", 1, 3);
        assertEquals("petals/type1.pack,petals/type3.pack", prefs.getString("prefs_petals", null));
        assertEquals("Petals 1, Petals 3", row("prefs_petals").getSummary());
        assertRows(true, "prefs_petals_quantity", "prefs_petals_size", "prefs_petals_speed");

        // Clicking the same two entries again unchecks them. With nothing checked, None is stored
        // and the petal rows turn off.
        choose("prefs_petals", 1, 3);
        assertEquals("None", prefs.getString("prefs_petals", null));
        assertRows(false, "prefs_petals_quantity", "prefs_petals_size", "prefs_petals_speed");
    }

    @Test
    public void cancellingTheTypesDialogKeepsTheStoredTypes() {
        AlertDialog dialog = click("prefs_hearts");
        dialog.getListView().performItemClick(null, 2, 2);
        // Cancel closes the dialog without a positive result, so the stored value stays Random.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Random", prefs.getString("prefs_hearts", null));
    }

    @Test
    public void particleAndStarsSwitchesStoreTheirBooleans() {
        // A second click on prefs_stars turns it back off.
        click("prefs_particle");
        click("prefs_stars");
        assertTrue(prefs.getBoolean("prefs_particle", false));
        assertTrue(prefs.getBoolean("prefs_stars", false));
        click("prefs_stars");
        assertFalse(prefs.getBoolean("prefs_stars", true));
    }

    @Test
    public void bannerHidesWhenItFailsToLoadAndBackClosesThroughTheInterstitial() {
        // Checks only the banner container's visibility and that a back press finishes the
        // activity.
        assertEquals(View.GONE, activity.findViewById(R.id.bannerContainer).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void waterAndRainSwitchesExcludeEachOther() {
        SwitchPreference water = activity.waterPreference;
        SwitchPreference rain = activity.rainPreference;
        rain.setChecked(true);
        // The water and rain rows are hidden, so their change listeners are called directly
        // through the activity's fields.
        water.getOnPreferenceChangeListener().onPreferenceChange(water, true);
        // Turning water on unchecks rain and stores water as true. Turning rain on unchecks water,
        // and turning rain off leaves water unchecked.
        assertFalse(rain.isChecked());
        assertTrue(prefs.getBoolean("prefs_water", false));
        rain.getOnPreferenceChangeListener().onPreferenceChange(rain, true);
        assertFalse(water.isChecked());
        rain.getOnPreferenceChangeListener().onPreferenceChange(rain, false);
        assertFalse(water.isChecked());
        assertFalse(prefs.getBoolean("prefs_rain", true));
    }

    @Test
    public void removeEntryDropsTheEntryAndItsValueTogether() {
        CustomListPreference speed = (CustomListPreference) row("prefs_stars_speed");
        speed.removeEntry("normal");
        // Removing a value that has no entry leaves both arrays unchanged.
        speed.removeEntry("unknown");
        assertEquals(Arrays.asList("Slow", "Fast"), Arrays.asList(speed.getEntries()));
        assertEquals(Arrays.asList("slow", "fast"), Arrays.asList(speed.getEntryValues()));
    }
}
