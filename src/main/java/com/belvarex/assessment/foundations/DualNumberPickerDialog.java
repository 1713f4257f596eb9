/*
 * Builds a two-column number picker dialog from two NumberPickerParams, with a unit column beside
 * each number column. When the user taps Set, it reports both chosen numbers through
 * OnSetListener. The constructor creates the finished AlertDialog, styled with WWDialogCustom, and
 * stores it in the inherited dialog field.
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

public class DualNumberPickerDialog extends PickerDialog {

  public DualNumberPickerDialog(
      Context context, OnSetListener listener, NumberPickerParams leftParams, NumberPickerParams rightParams
   ) {
    super(context);
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View pickers = inflater.inflate(R.layout.dual_number_unit_picker_layout, null);

    NumberPicker pickerLeft = (NumberPicker) pickers.findViewById(R.id.leftPicker);
    // The range is set first because NumberPicker keeps setValue within the range in force at that
    // moment, so setting the value before widening the range would change it.
    pickerLeft.setMinValue(leftParams.getMin());
    pickerLeft.setMaxValue(leftParams.getMax());
    pickerLeft.setValue(leftParams.getNumber());

    NumberPicker pickerRight = (NumberPicker) pickers.findViewById(R.id.rightPicker);
    pickerRight.setMinValue(rightParams.getMin());
    pickerRight.setMaxValue(rightParams.getMax());
    pickerRight.setValue(rightParams.getNumber());

    // Each unit column is handed to a UnitsPicker with that side's units, and the instances are
    // not kept.
    new UnitsPicker((NumberPicker) pickers.findViewById(R.id.leftUnit), leftParams.getUnits());
    new UnitsPicker((NumberPicker) pickers.findViewById(R.id.rightUnit), rightParams.getUnits());

    dialog = new AlertDialog.Builder(context, R.style.WWDialogCustom)
        .setView(pickers)
        .setPositiveButton(R.string.dialog_button_set, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Values are read when Set is tapped, not at construction, so the listener gets what
            // the user scrolled to; Cancel closes the dialog without calling it.
            listener.onSet(pickerLeft.getValue(), pickerRight.getValue());
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  public interface OnSetListener {
    void onSet(int left, int right);
  }
}
