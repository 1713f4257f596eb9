/*
 * Input filter that keeps a numeric text field within an inclusive range. For each edit it builds
 * the text that would result. If the number is in range, it returns null to accept the edit.
 * Otherwise it shows an alert dialog stating the maximum and returns an empty string, so the typed
 * characters are dropped. The dialog wording depends on FilterType.
 */
package com.belvarex.activity.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;

import com.belvarex.activity.R;

public class MinMaxRangeFilter implements InputFilter {
    private final int min;
    private final int max;
    private final FilterType filterType;
    private Context context;

    public enum FilterType {
        DURATION,
        STEPS;
    }

    public MinMaxRangeFilter(Context context, FilterType filterType, int minimum, int maximum) {
        this.context = context;
        this.filterType = filterType;
        // The bounds are ordered here, so (100, 10) gives min 10 and max 100.
        min = Math.min(minimum, maximum);
        max = Math.max(minimum, maximum);
    }

    public static InputFilter[] createSingleFilter(Context context, FilterType filterType, int minimum,
                                                   int maximum) {
        return new InputFilter[]{new MinMaxRangeFilter(context, filterType, minimum, maximum)};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would look after replacing dstart..dend with source,
            // so a replaced selection is not counted.
            String inputString = new StringBuilder(dest)
                    .replace(dstart, dend, source.subSequence(start, end).toString()).toString();
            // Text that is not an integer, or is too large for an int, throws here and ends at the
            // empty-string return below.
            int input = Integer.parseInt(inputString);
            // For example, with a range of 1 to 500 and "50" in the field, typing "0" gives 500
            // and is kept; typing another "0" gives 5000, so the dialog appears and the digit is
            // dropped.
            if (isInRange(input)) {
                return null;
            } else {
                AlertDialog alert = new AlertDialog.Builder(context)
                        .setPositiveButton(context.getString(R.string.ok).toUpperCase(), null)
                        .setMessage(getDialogMessage(filterType)).create();
                alert.show();
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private boolean isInRange(int input) {
        return input >= min && input <= max;
    }

    private String getDialogMessage(FilterType filterType) {
        return (filterType == FilterType.STEPS) ?
                context.getString(R.string.steps_range_message, max) : context.getString(R.string
                .duration_range_message, max);
    }

}
