package com.jalbeza.lw.sweet_cats.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListPreference whose choices can be narrowed at run time.
 */
public class CustomListPreference extends ListPreference {

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the choice with this value, its entry and its value together.
     */
    public void removeEntry(String value) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        List<CharSequence> keptEntries = new ArrayList<>();
        List<CharSequence> keptValues = new ArrayList<>();
        for (int i = 0; i < entryValues.length; i++) {
            if (!entryValues[i].toString().equals(value)) {
                keptEntries.add(entries[i]);
                keptValues.add(entryValues[i]);
            }
        }
        setEntries(keptEntries.toArray(new CharSequence[0]));
        setEntryValues(keptValues.toArray(new CharSequence[0]));
    }
}
