package com.belvarex.activity.settings.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceDialogFragmentCompat;

/**
 * Edits a NumberPickerPreference's value in a dialog that holds one centered NumberPicker limited
 * to 7 through 1000. onCreateDialogView builds the view and reads the preference's current value.
 * onBindDialogView applies the range and selects that value. On a positive close, the chosen
 * number is offered to the preference's change listener before it is stored.
 */
public class NumberPickerDialogCompat extends PreferenceDialogFragmentCompat {

    private NumberPicker picker;
    /**
     * Falls back to 7 when the dialog's preference is not a NumberPickerPreference.
     */
    private int value;

    @Override protected View onCreateDialogView(Context context) {
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        picker = new NumberPicker(getContext());
        picker.setLayoutParams(params);
        FrameLayout dialogView = new FrameLayout(context);
        dialogView.addView(picker);

        value = 7;
        if (getPreference() instanceof NumberPickerPreference) {
            value = ((NumberPickerPreference) getPreference()).getValue();
        }

        return dialogView;
    }

    @Override protected void onBindDialogView(@NonNull View view) {
        super.onBindDialogView(view);

        // The range is set before setValue because NumberPicker clamps to its range with wrapping
        // off. A stored 5 therefore shows as 7, and a stored 1500 shows as 1000.
        picker.setMinValue(7);
        picker.setMaxValue(1000);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value);
    }

    @Override public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Clearing focus applies a number typed into the picker's text field before getValue
            // reads it.
            picker.clearFocus();
            final int newValue = picker.getValue();
            // The value is kept and handed to the preference only if the change listener
            // accepts it.
            if (getPreference().callChangeListener(newValue)) {
                value = newValue;
                if (getPreference() instanceof NumberPickerPreference) {
                    ((NumberPickerPreference) getPreference()).setValue(newValue);
                }
            }
        }
    }
}
