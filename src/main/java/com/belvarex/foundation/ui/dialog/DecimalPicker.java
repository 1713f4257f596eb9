/*
 * Turns a NumberPicker into a one-digit fraction wheel. It fixes the range to 0..9, labels each
 * position with the locale's decimal separator followed by the digit, and starts at 5. getValue
 * and setValue pass the raw 0..9 index straight through, so callers scale it themselves.
 */
package com.belvarex.foundation.ui.dialog;

import android.widget.NumberPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DecimalPicker {
    private NumberPicker numberPicker;

    public DecimalPicker(final NumberPicker numberPicker) {
        this.numberPicker = numberPicker;
        configure();
    }

    private void configure() {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(9);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        List<String> list = new ArrayList<>();
        DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
        // Read from the default locale, so the labels follow the device's number format.
        char decimalSeperator = format.getDecimalFormatSymbols().getDecimalSeparator();
        for (int i = 0; i < 10; i++) {
            // Entry i is the separator followed by digit i, e.g. i = 5 shows ".5" where the
            // separator is a dot.
            list.add(String.format("%c%d", decimalSeperator, i));
        }
        String[] arr = new String[10];
        list.toArray(arr);
        numberPicker.setDisplayedValues(arr);
        numberPicker.setValue(5);
    }

    public int getValue() {
        return numberPicker.getValue();
    }

    public void setValue(int value) {
        numberPicker.setValue(value);
    }
}
