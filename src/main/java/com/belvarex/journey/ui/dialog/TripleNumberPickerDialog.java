/*
 * Builds an alert dialog of three number pickers, each paired with a unit picker, from three
 * parameter sets given left to right. Each picker's range and starting value come from its
 * parameters. Pressing the set button passes the three current values to the listener in the same
 * left, center, right order, while cancel closes without a callback. The built dialog is stored in
 * the inherited dialog field.
 */
package com.belvarex.journey.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.dialog.PickerDialog;
import com.belvarex.foundation.ui.dialog.UnitsPicker;
import com.belvarex.journey.R;

public class TripleNumberPickerDialog extends PickerDialog {

    public TripleNumberPickerDialog(Context context, final OnSetListener listener,
                                    final NumberPickerParams param1,
                                    final NumberPickerParams param2,
                                    final NumberPickerParams param3) {
        super(context);
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View pickerView = li.inflate(R.layout.triple_number_unit_picker_layout, null);

        final NumberPicker numberPicker1 = (NumberPicker)pickerView.findViewById(R.id.leftPicker);
        // Min and max are set before the value, so the starting number is checked against this
        // picker's own range rather than the default one.
        numberPicker1.setMinValue(param1.getMin());
        numberPicker1.setMaxValue(param1.getMax());
        numberPicker1.setValue(param1.getNumber());
        final NumberPicker numberPicker2 = (NumberPicker)pickerView.findViewById(R.id.centerPicker);
        numberPicker2.setMinValue(param2.getMin());
        numberPicker2.setMaxValue(param2.getMax());
        numberPicker2.setValue(param2.getNumber());
        final NumberPicker numberPicker3 = (NumberPicker)pickerView.findViewById(R.id.rightPicker);
        numberPicker3.setMinValue(param3.getMin());
        numberPicker3.setMaxValue(param3.getMax());
        numberPicker3.setValue(param3.getNumber());

        // The unit picker objects are not kept; each is built from its unit view and the matching
        // parameter's units.
        new UnitsPicker((NumberPicker) pickerView.findViewById(R.id.leftUnit), param1.getUnits());
        new UnitsPicker((NumberPicker) pickerView.findViewById(R.id.centerUnit), param2.getUnits());
        new UnitsPicker((NumberPicker) pickerView.findViewById(R.id.rightUnit), param3.getUnits());

        dialog = new AlertDialog.Builder(context)
                .setView(pickerView)
                .setPositiveButton(R.string.dialog_button_set, new DialogInterface.OnClickListener() {
                    // Reads the pickers at the moment of the click, so values the user scrolled to
                    // are the ones reported.
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.onSet(numberPicker1.getValue(),
                                        numberPicker2.getValue(),
                                        numberPicker3.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();

    }

    public interface OnSetListener {
        void onSet(int val1, int val2, int val3);
    }
}
