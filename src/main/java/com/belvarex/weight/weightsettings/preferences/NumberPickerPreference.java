/*
 * Dialog preference for a weight with a whole-number picker and an optional decimal picker,
 * configured from XML attributes for units, range and decimal places. onBindDialogView splits the
 * stored value across the two pickers, rounding to the nearest decimal step. On a positive close
 * getCurrentValue recombines them, and the result is stored if the change listener accepts it. An
 * OnDialogClickListener, when set, can veto button clicks.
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

import com.belvarex.foundation.auth.user.model.WeightUnits;
import com.belvarex.weight.R;
import com.belvarex.weight.weightsettings.ui.OnDialogClickListener;

public class NumberPickerPreference extends DialogPreference {
  private Context context;
  private Double value;

  private Integer decimalPlaces;
  /**
   * Decimal steps per unit, 10 to the power of decimalPlaces; 2 places gives 100 and a decimal
   * picker running from 0 to 99.
   */
  private Integer fractionalRange;
  /**
   * The decimal picker is shown and read only for 1 to 3 places; in every other case values are
   * whole numbers.
   */
  private boolean hasDecimalPart;
  private int min;
  private int max;
  private String units;
  private OnDialogClickListener onDialogClickListener;

  private NumberPicker wholeNumberPicker;
  private NumberPicker decimalNumberPicker;

  public NumberPickerPreference(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    setup(context, attrs);
  }

  public NumberPickerPreference(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    setup(context, attrs);
  }

  private void setup(final Context context, final AttributeSet attrs) {
    final TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.WeightNumberPickerPreference);
    this.units = a.getString(R.styleable.WeightNumberPickerPreference_units);
    // These defaults apply when an attribute is absent: min 1, max 999 and no decimal places.
    this.min = a.getInteger(R.styleable.WeightNumberPickerPreference_min, 1);
    this.max = a.getInteger(R.styleable.WeightNumberPickerPreference_max, 999);
    this.decimalPlaces = a.getInteger(R.styleable.WeightNumberPickerPreference_decimalplaces, 0);
    this.fractionalRange = (int) Math.pow(10, decimalPlaces);
    this.hasDecimalPart = decimalPlaces > 0 && decimalPlaces <= 3;
    this.context = context;
    // The TypedArray is recycled only after all its values have been read.
    a.recycle();
  }

  @Override protected View onCreateDialogView() {
    final LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final LinearLayout v = (LinearLayout) inflater.inflate(R.layout.number_picker_preference, null);
    wholeNumberPicker = (NumberPicker) v.findViewById(R.id.integer_picker);
    decimalNumberPicker = (NumberPicker) v.findViewById(R.id.precision_picker);

    decimalNumberPicker.setVisibility(hasDecimalPart ? View.VISIBLE : View.GONE);

    return v;
  }

  @Override protected void onBindDialogView(View v) {
    super.onBindDialogView(v);

    wholeNumberPicker.setMinValue(min);
    // The XML max applies only when units equals the LBS string; any other units, including none,
    // cap the picker at 450.
    wholeNumberPicker.setMaxValue(WeightUnits.LBS.toString().equals(units) ? max : 450);
    wholeNumberPicker.setWrapSelectorWheel(false);

    decimalNumberPicker.setMinValue(0);
    decimalNumberPicker.setMaxValue(fractionalRange - 1);
    decimalNumberPicker.setWrapSelectorWheel(true);

    if (getValue() == null) {
      wholeNumberPicker.setValue(min);
    } else {
      // Without a decimal part the value is floored and no carry happens, so 72.9 shows as 72.
      int wholeNumber = (int) Math.floor(getValue());
      // Rounds to the nearest step. Example: 72.35 with 1 place gives (0.35*10)+0.5, truncated
      // to 4. A remainder that rounds up to a whole step carries into the whole number.
      int decimalNumber = (int) ((getValue() - wholeNumber) * fractionalRange + 0.5);
      // Example of the carry: 72.96 with 1 place rounds to 10 tenths, which becomes whole 73 and
      // decimal 0.
      if (hasDecimalPart && decimalNumber >= fractionalRange) {
        wholeNumber++;
        decimalNumber -= fractionalRange;
      }
      wholeNumberPicker.setValue(wholeNumber);

      if (hasDecimalPart) {
        decimalNumberPicker.setValue(decimalNumber);
      }
    }
  }

  public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
    this.onDialogClickListener = onDialogClickListener;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (onDialogClickListener != null) {
      // A listener returning false keeps the click from DialogPreference, so it is not recorded as
      // the pressed button.
      if (onDialogClickListener.onDialogClickListener(dialog, which)) {
        super.onClick(dialog, which);
      }
    } else {
      super.onClick(dialog, which);
    }
  }

  @Override protected void onDialogClosed(boolean positiveResult) {
    if (positiveResult) {
      // Clearing focus commits any value being typed into the pickers before they are read.
      wholeNumberPicker.clearFocus();
      decimalNumberPicker.clearFocus();
      double newValue = getCurrentValue();
      // Only a value the change listener accepts is stored.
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
    if (wholeNumberPicker == null) {
      return getValue();
    }
    double wholeNumber = wholeNumberPicker.getValue();
    // Example: whole 72 and decimal 4 with a range of 10 give 72.4.
    return hasDecimalPart ? wholeNumber + decimalNumberPicker.getValue() / (double) fractionalRange
        : wholeNumber;
  }

  public void setValue(Double value) {
    this.value = value;
  }

  /**
   * The new units take effect for the whole-number maximum at the next bind.
   */
  public void setWeightUnits(String units) {
    this.units = units;
  }

  /**
   * Commits values being typed into both pickers. It uses the picker fields directly, so the
   * dialog view must have been created first.
   */
  public void clearFocus() {
    wholeNumberPicker.clearFocus();
    decimalNumberPicker.clearFocus();
  }
}
