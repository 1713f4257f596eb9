/*
 * Builds a one-column number picker dialog with a unit column from one NumberPickerParams. When
 * Set is tapped, it passes the chosen number to OnSetListener. The finished AlertDialog is stored
 * in the inherited dialog field.
 */
package com.belvarex.assessment.foundations;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.belvarex.assessment.R;
import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.dialog.PickerDialog;
import com.belvarex.foundation.ui.dialog.UnitsPicker;

public class SingleNumberPickerDialog extends PickerDialog {

  public SingleNumberPickerDialog(Context context, OnSetListener listener, NumberPickerParams params) {
    super(context);
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View pickers = inflater.inflate(R.layout.single_number_unit_picker_layout, null);

    NumberPicker picker = (NumberPicker) pickers.findViewById(R.id.picker);
    // Bounds are set before the value because NumberPicker keeps setValue within the range in
    // force at that moment.
    picker.setMinValue(params.getMin());
    picker.setMaxValue(params.getMax());
    picker.setValue(params.getNumber());

    new UnitsPicker((NumberPicker) pickers.findViewById(R.id.unit), params.getUnits());

    dialog = new AlertDialog.Builder(context)
        .setView(pickers)
        .setPositiveButton(R.string.dialog_button_set, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Reads the picker at click time; the Cancel button has no listener and never calls
            // onSet.
            listener.onSet(picker.getValue());
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  public interface OnSetListener {
    void onSet(int value);
  }
}
