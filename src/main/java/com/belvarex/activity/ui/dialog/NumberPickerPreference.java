package com.belvarex.activity.ui.dialog;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * A preference that holds a whole number (the weekly activity goal), kept in the preferences
 * (written from its caller, the older activity settings screen).
 */
public class NumberPickerPreference extends DialogPreference {
    private int value;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(value);
        notifyChanged();
    }
}
