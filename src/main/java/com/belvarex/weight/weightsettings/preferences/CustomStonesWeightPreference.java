/*
 * Dialog preference for a weight in stones, shown as three pickers: whole stones (6 to 70), pounds
 * (0 to 13) and tenths of a pound (0 to 9), with fixed unit labels between them. The stored value
 * is a decimal number of stones. onBindDialogView splits it across the pickers, and on a positive
 * close getCurrentValue recombines them before the change listener may accept the result. An
 * optional OnDialogClickListener can veto button clicks.
 */
package com.belvarex.weight.weightsettings.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belvarex.weight.R;
import com.belvarex.weight.weightsettings.ui.OnDialogClickListener;

public class CustomStonesWeightPreference extends DialogPreference {
  private Context context;
  /**
   * Stones as a decimal, for example 10.5 for 10 st 7 lb; null reads as 0 through getValue.
   */
  private Double value;
  private NumberPicker leftPicker;
  private NumberPicker centerPicker;
  private NumberPicker rightPicker;
  private NumberPicker leftUnit;
  private NumberPicker centerUnit;
  private NumberPicker rightUnit;
  private OnDialogClickListener onDialogClickListener;

  public CustomStonesWeightPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context, attrs);
  }

  public CustomStonesWeightPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setup(context, attrs);
  }

  private void setup(Context context, AttributeSet attrs) {
    this.context = context;
  }

  /**
   * The picker fields are set only here, so getCurrentValue returns the stored value until the
   * dialog has been created once.
   */
  @Override protected View onCreateDialogView() {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout v =
        (LinearLayout) inflater.inflate(R.layout.triple_number_unit_picker_layout, null);
    leftPicker = (NumberPicker) v.findViewById(R.id.leftPicker);
    centerPicker = (NumberPicker) v.findViewById(R.id.centerPicker);
    rightPicker = (NumberPicker) v.findViewById(R.id.rightPicker);
    leftUnit = (NumberPicker) v.findViewById(R.id.leftUnit);
    centerUnit = (NumberPicker) v.findViewById(R.id.centerUnit);
    rightUnit = (NumberPicker) v.findViewById(R.id.rightUnit);
    return v;
  }

  @Override
  protected void onBindDialogView(View v) {
    super.onBindDialogView(v);

    leftPicker.setMinValue(6);
    leftPicker.setMaxValue(70);
    leftPicker.setWrapSelectorWheel(false);

    centerPicker.setMinValue(0);
    centerPicker.setMaxValue(13);
    centerPicker.setWrapSelectorWheel(true);

    rightPicker.setMinValue(0);
    rightPicker.setMaxValue(9);
    rightPicker.setWrapSelectorWheel(true);

    // Each unit picker has a single displayed entry and blocks focus on its children, so it acts
    // as a fixed label.
    leftUnit.setDisplayedValues(new String[] { "st" });
    leftUnit.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    centerUnit.setDisplayedValues(new String[] { "  .  " });
    centerUnit.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    rightUnit.setDisplayedValues(new String[] { " lb" });
    rightUnit.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    // With 14 lb per stone, a stone is 140 tenths of a pound. Example: 10.5 stones rounds to 1470
    // tenths, giving left 10; the remainder 70 gives 7.0 pounds, so center 7 and right 0.
    long tenthsTotal = Math.round(getValue() * 140);
    int left = (int) (tenthsTotal / 140);
    leftPicker.setValue(left);

    double poundsTotal = (tenthsTotal % 140) / 10d;

    int center = (int) Math.floor(poundsTotal);
    centerPicker.setValue(center);

    // Tenths come from the rounded total of tenths of a pound, so they stay within 0 to 9.
    int right = (int) (tenthsTotal % 10);
    rightPicker.setValue(right);
  }

  @Override protected void onDialogClosed(boolean positiveResult) {
    if (positiveResult) {
      // Clearing focus commits any value being typed into the pickers before they are read.
      leftPicker.clearFocus();
      centerPicker.clearFocus();
      rightPicker.clearFocus();
      double newValue = getCurrentValue();
      // The new value is stored only if the change listener accepts it.
      if (callChangeListener(newValue)) {
        setValue(newValue);
      }
    }
  }

  @Override protected Object onGetDefaultValue(TypedArray a, int index) {
    // The XML default is read as an integer, 0 when absent.
    return a.getInt(index, 0);
  }

  public Double getValue() {
    return value == null ? 0d : value;
  }

  public Double getCurrentValue() {
    // Reverses the split by adding pounds plus tenths, divided by 14, to the stones. Example: 10,
    // 7 and 0 give 10 + 70/10/14 = 10.5 stones.
    return leftPicker == null ? getValue()
        : leftPicker.getValue() + (((centerPicker.getValue() * 10d) + rightPicker.getValue()) / 10d
            / 14d);
  }

  public void setValue(Double value) {
    this.value = value;
  }

  public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
    this.onDialogClickListener = onDialogClickListener;
  }

  /**
   * When a listener is set and returns false, the click never reaches DialogPreference. It is then
   * not recorded as the pressed button, so the close is not treated as positive.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    if (onDialogClickListener != null) {
      if (onDialogClickListener.onDialogClickListener(dialog, which)) {
        super.onClick(dialog, which);
      }
    } else {
      super.onClick(dialog, which);
    }
  }
}
