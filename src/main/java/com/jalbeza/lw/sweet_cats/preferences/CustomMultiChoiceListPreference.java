package com.jalbeza.lw.sweet_cats.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ListPreference whose dialog lets several entries be checked. The checked values are stored as
 * one string, joined by Const.MultiChoiceSeparator, or "None" when nothing is checked.
 */
public class CustomMultiChoiceListPreference extends ListPreference {

    private boolean[] checked;

    public CustomMultiChoiceListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<String> storedValues() {
        String value = getValue();
        return value == null ? new ArrayList<String>() : Arrays.asList(value.split(Const.MultiChoiceSeparator));
    }

    /**
     * The labels of the stored values, for the summary; empty when none is stored.
     */
    public String getSummaryEntries() {
        List<String> values = storedValues();
        CharSequence[] entryValues = getEntryValues();
        List<CharSequence> labels = new ArrayList<>();
        for (int i = 0; i < entryValues.length; i++) {
            if (values.contains(entryValues[i].toString())) {
                labels.add(getEntries()[i]);
            }
        }
        return TextUtils.join(", ", labels);
    }

    /**
     * Persists the values as one string, or "None" for an empty list.
     */
    public void storeValues(List<String> values) {
        setValue(values.isEmpty() ? Const.NoneDefaultValue : TextUtils.join(Const.MultiChoiceSeparator, values));
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        List<String> values = storedValues();
        CharSequence[] entryValues = getEntryValues();
        checked = new boolean[entryValues.length];
        for (int i = 0; i < entryValues.length; i++) {
            checked[i] = values.contains(entryValues[i].toString());
        }
        builder.setMultiChoiceItems(getEntries(), checked, (dialog, which, isChecked) -> checked[which] = isChecked);
        builder.setPositiveButton(android.R.string.ok, this);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) {
            return;
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                values.add(getEntryValues()[i].toString());
            }
        }
        storeValues(values);
    }
}
