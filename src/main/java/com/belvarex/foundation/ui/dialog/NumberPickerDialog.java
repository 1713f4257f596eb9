/*
 * Shows an alert dialog with one row of number pickers per NumberPickerParams: a whole-number
 * wheel, an optional tenths wheel and an optional units wheel. Each wheel's change listener writes
 * the new value back into the matching params object and then runs validation. The validators are
 * applied in order; the first failure shows its error text and disables the Set button. The button
 * listeners are attached only once the dialog is shown. Set passes the params array to the
 * OnSetListener only when validation passes, so an invalid entry keeps the dialog open.
 */
package com.belvarex.foundation.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvarex.foundation.R;
import com.belvarex.foundation.util.ArrayUtil;
import com.belvarex.foundation.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NumberPickerDialog extends AlertDialog {

    /**
     * The first params plus any additional ones, in display order; a row's index in this array is
     * also the tag on its picker layout.
     */
    private final NumberPickerParams[] params;
    private final List<Validator> validators = new ArrayList<>();

    private final View dialogView;

    /**
     * The params objects are edited in place as the user scrolls, so the listener receives the
     * same objects with their updated values.
     */
    public NumberPickerDialog(final Context context, final OnSetListener onSetListener,
                              final NumberPickerParams params, final NumberPickerParams... additionalParams) {
        super(context);

        this.params = ArrayUtil.concatArray(NumberPickerParams.class, params, additionalParams);

        final LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(R.layout.number_picker_layout, null);
        final ViewGroup pickersGroup = dialogView.findViewById(R.id.picker_layout);

        final String[] decimalValues = getDecimalValues();
        for (int i = 0; i < this.params.length; i++) {
            final NumberPickerParams currentParams = this.params[i];
            final View pickerLayout = inflater.inflate(R.layout.number_picker, pickersGroup, false);
            // The change listeners read this tag back from the picker's parent to find which
            // params entry to update, instead of capturing the loop index.
            pickerLayout.setTag(i);

            final NumberPicker intPicker = pickerLayout.findViewById(R.id.number);
            intPicker.setMinValue(currentParams.getMin());
            intPicker.setMaxValue(currentParams.getMax());
            intPicker.setValue(currentParams.getNumber());
            intPicker.setWrapSelectorWheel(false);
            intPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int index = (int) ((View) picker.getParent()).getTag();
                this.params[index].setNumber(newVal);
                validate();
            });

            final NumberPicker decimalPicker = pickerLayout.findViewById(R.id.decimal);
            // Blocking descendant focus keeps the wheel's text field from taking focus, so the
            // value can only be changed by scrolling.
            decimalPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // The ten labels match the 0 to 9 range set below, so value 3 shows as the separator
            // followed by 3.
            decimalPicker.setDisplayedValues(decimalValues);
            decimalPicker.setMinValue(0);
            decimalPicker.setMaxValue(9);
            decimalPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int index = (int) ((View) picker.getParent()).getTag();
                this.params[index].setDecimalNumber(newVal);
                validate();
            });

            // A null tenths digit means the row is whole numbers only; the hidden wheel then never
            // changes decimalNumber.
            if (currentParams.getDecimalNumber() == null) {
                // Hide the decimal section
                decimalPicker.setVisibility(View.GONE);
            } else {
                decimalPicker.setValue(currentParams.getDecimalNumber());
            }

            addUnitsPicker((ViewGroup) pickerLayout, currentParams);

            pickersGroup.addView(pickerLayout);
        }

        setView(dialogView);

        // Remove default click listeners
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        // A null listener still makes the button appear once the dialog is shown. The real
        // listeners are set on the Button views instead, so a failed validation does not close the
        // dialog.
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.set), (DialogInterface.OnClickListener) null);


        final NumberPickerDialog thiz = this;
        // getButton only returns the buttons after the dialog has been created, so the listeners
        // are attached here rather than in the constructor.
        setOnShowListener(dialog -> {
            Button negativeButton = thiz.getButton(BUTTON_NEGATIVE);
            negativeButton.setOnClickListener(v -> NumberPickerDialog.this.cancel());

            Button positiveButton = thiz.getButton(BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                // Clearing focus ends any text entry still open in the whole-number picker, so its
                // value is in params before validation runs.
                View currentFocusedView = NumberPickerDialog.this.getCurrentFocus();
                if (currentFocusedView != null) {
                    currentFocusedView.clearFocus();
                }
                if (NumberPickerDialog.this.validate()) {
                    NumberPickerDialog.this.dismiss();
                    if (onSetListener != null) {
                        onSetListener.onSet(NumberPickerDialog.this.params);
                    }
                }
            });
        });
    }

    /**
     * Adds no units wheel when the params have no units. With one unit, the wheel is styled
     * without dividers so it reads as a fixed label.
     */
    private void addUnitsPicker(final ViewGroup parentView, final NumberPickerParams currentParams) {
        int unitsLength;
        if (currentParams.getUnits() == null) {
            unitsLength = 0;
        } else {
            unitsLength = currentParams.getUnits().length;
        }

        NumberPicker unitsPicker = createUnitNumberPicker(parentView.getContext(), unitsLength);

        if (unitsPicker == null) {
            return;
        }

        unitsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        unitsPicker.setDisplayedValues(currentParams.getUnits());
        unitsPicker.setMinValue(0);
        unitsPicker.setMaxValue(unitsLength - 1);
        unitsPicker.setWrapSelectorWheel(false);
        unitsPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int index = (int) ((View) picker.getParent()).getTag();
            // Once the user picks a unit, the params keep only that unit as a one-element array.
            // The wheel still holds the full list in its displayed values.
            params[index].setUnits(ArrayUtil.of(new String[]{picker.getDisplayedValues()[newVal]}));
            validate();
        });

        parentView.addView(unitsPicker);
    }

    /**
     * Returns null for zero units, a picker themed without dividers for one unit, and a plain
     * picker for two or more.
     */
    private NumberPicker createUnitNumberPicker(final Context context, final int size) {
        switch (size) {
            case 0:
                return null;
            case 1:
                Context singleLineContext = new ContextThemeWrapper(context, R.style.NoDividerNumberPickerTheme);
                return new NumberPicker(singleLineContext);
            default:
                return new NumberPicker(context);
        }
    }

    @SuppressLint("DefaultLocale")
    private String[] getDecimalValues() {
        // Uses the default locale's decimal separator, so the labels read as ".5" or ",5"
        // depending on the locale.
        final char symbol = ((DecimalFormat) DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator();
        final String[] decimalValues = new String[10];
        for (int i = 0; i < decimalValues.length; i++) {
            decimalValues[i] = String.format("%c%d", symbol, i);
        }
        return decimalValues;
    }

    public void showError(final CharSequence error) {
        // A null or empty error counts as no error: the text is cleared and hidden but still takes
        // up its space, and the Set button is enabled again.
        boolean isError = error != null && !StringUtil.isEmpty(error.toString());
        TextView errorView = dialogView.findViewById(R.id.error);
        errorView.setText(error);
        errorView.setVisibility(isError ? View.VISIBLE : View.INVISIBLE);

        // Null until the dialog has been shown, so calling this method earlier only updates the
        // error text.
        Button positiveButton = getButton(BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setEnabled(!isError);
        }
    }

    /**
     * Stops at the first failing validator and shows its error. Returns true and clears the error
     * only when every validator passes.
     */
    private boolean validate() {
        for (Validator validator : validators) {
            if (!validator.validate(params)) {
                showError(validator.getError());
                return false;
            }
        }

        showError(null);
        return true;
    }

    public interface Validator {
        boolean validate(NumberPickerParams... params);
        CharSequence getError();
    }

    public interface OnSetListener {
        void onSet(NumberPickerParams... params);
    }
}
