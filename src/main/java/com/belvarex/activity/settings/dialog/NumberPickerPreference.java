/*
 * Keeps an int setting that NumberPickerDialogCompat edits. The XML default falls back to 7 when
 * the attribute is absent. setValue updates the in-memory value and persists it in one step.
 */
package com.belvarex.activity.settings.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class NumberPickerPreference extends DialogPreference {

    private int value;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 7);
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        // When restoring, the persisted int is used, or 7 if none is stored. Otherwise
        // defaultValue is unboxed, which throws if it is null.
        setValue(restore ? getPersistedInt(7) : (int) defaultValue);
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(this.value);
    }

    public int getValue() {
        return this.value;
    }
}
