/*
 * Builds an alert dialog for picking a number as a whole part plus one decimal digit, with a wheel
 * of unit labels beside them. When the positive button is pressed it hands the combined float to
 * the listener. The inflated layout must hold the leftPicker, rightPicker and unit pickers. Cancel
 * closes the dialog without calling the listener.
 */
package com.belvarex.foundation.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.belvarex.foundation.R;

public class DecimalPickerDialog extends PickerDialog {
    public interface OnSetListener {
        void onSet(float number);
    }

    public DecimalPickerDialog(Context context, final OnSetListener listener, NumberPickerParams params) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.decimal_number_picker_layout, null);

        final NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.leftPicker);
        // The range is set before the value because NumberPicker clamps setValue to its current
        // min and max.
        numberPicker.setMinValue(params.getMin());
        numberPicker.setMaxValue(params.getMax());
        numberPicker.setValue(params.getNumber());

        final DecimalPicker decimalPicker = new DecimalPicker((NumberPicker) view.findViewById(R.id.rightPicker));
        // Without a decimal in params, the digit stays at DecimalPicker's starting value of 5.
        if (params.getDecimalNumber() != null) {
            decimalPicker.setValue(params.getDecimalNumber());
        }
        // The instance is not kept; building it is enough to configure the unit wheel.
        new UnitsPicker((NumberPicker) view.findViewById(R.id.unit), params.getUnits());

        dialog = new AlertDialog.Builder(context, R.style.WWDialogCustom)
                .setView(view)
                .setPositiveButton(R.string.dialog_button_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The tenths digit is added to the whole part, e.g. left 3 and right 7
                        // give 3 + 7 / 10f ≈ 3.7. The float divisor keeps the fraction from
                        // truncating to 0.
                        float number = numberPicker.getValue() + decimalPicker.getValue() / 10f;
                        listener.onSet(number);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();

    }
}
