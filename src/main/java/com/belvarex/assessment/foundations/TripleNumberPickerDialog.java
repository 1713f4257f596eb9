/*
 * Builds a three-column number picker dialog (left, center and right) from three
 * NumberPickerParams, with a unit column beside each number column. When the user taps Set, it
 * hands all three chosen numbers to OnSetListener. The AlertDialog is created in the constructor
 * and kept in the inherited dialog field. Unlike the two-column dialog, it uses the builder's
 * default style.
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

public class TripleNumberPickerDialog extends PickerDialog {

  public TripleNumberPickerDialog(
      Context context, OnSetListener listener, NumberPickerParams leftParams, NumberPickerParams centerParams,
      NumberPickerParams rightParams
  ) {
    super(context);
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View pickers = inflater.inflate(R.layout.triple_number_unit_picker_layout, null);

    NumberPicker pickerLeft = (NumberPicker) pickers.findViewById(R.id.leftPicker);
    // Each column gets its min and max before its value because NumberPicker keeps setValue within
    // the current range.
    pickerLeft.setMinValue(leftParams.getMin());
    pickerLeft.setMaxValue(leftParams.getMax());
    pickerLeft.setValue(leftParams.getNumber());

    NumberPicker pickerCenter = (NumberPicker) pickers.findViewById(R.id.centerPicker);
    pickerCenter.setMinValue(centerParams.getMin());
    pickerCenter.setMaxValue(centerParams.getMax());
    pickerCenter.setValue(centerParams.getNumber());

    NumberPicker pickerRight = (NumberPicker) pickers.findViewById(R.id.rightPicker);
    pickerRight.setMinValue(rightParams.getMin());
    pickerRight.setMaxValue(rightParams.getMax());
    pickerRight.setValue(rightParams.getNumber());

    // Each unit column is wired through a UnitsPicker built from the matching params' units and is
    // not stored afterwards.
    new UnitsPicker((NumberPicker) pickers.findViewById(R.id.leftUnit), leftParams.getUnits());
    new UnitsPicker((NumberPicker) pickers.findViewById(R.id.centerUnit), centerParams.getUnits());
    new UnitsPicker((NumberPicker) pickers.findViewById(R.id.rightUnit), rightParams.getUnits());

    dialog = new AlertDialog.Builder(context)
        .setView(pickers)
        .setPositiveButton(R.string.dialog_button_set, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The argument order matches the columns from left to right, and the values are read
            // at click time; Cancel closes the dialog without a callback.
            listener.onSet(pickerLeft.getValue(), pickerCenter.getValue(), pickerRight.getValue());
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  public interface OnSetListener {
    void onSet(int left, int center, int right);
  }
}
