/*
 * Shows the given unit labels on a NumberPicker and stops its inner text field from taking focus,
 * so the wheel can only be scrolled.
 */
package com.belvarex.foundation.ui.dialog;

import android.widget.NumberPicker;

public class UnitsPicker {

    private NumberPicker numberPicker;
    public UnitsPicker(final NumberPicker numberPicker, String... list) {
        this.numberPicker = numberPicker;
        setup(list);
    }

    private void setup(String[] list) {
        numberPicker.setDisplayedValues(list);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
