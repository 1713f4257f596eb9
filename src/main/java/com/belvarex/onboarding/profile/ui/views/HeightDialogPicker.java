/*
 * Shows a height-entry dialog in feet plus inches or in centimetres and reports the unit and
 * values only when every bound check passes. Construction derives the picker params and validators
 * from the unit and the current height in centimetres, then fills the fields and shows the dialog.
 * Set copies the field texts into the params, validates them and calls the listener. The optional
 * unit spinner rebuilds params, validators and fields for the new unit and validates at once, so
 * the error line tracks each switch.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits;
import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.onboarding.R;

import java.util.ArrayList;
import java.util.List;

import static com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits.IMPERIAL;
import static com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits.METRIC;
import static com.belvarex.onboarding.profile.HeightWeightUtil.convertCmToInches;

public class HeightDialogPicker {
    private final View dialogView;
    private final List<Validator> validators = new ArrayList<>();
    private Context context;
    private PreferredHeightWeightUnits preferredHeightWeightUnit;
    /**
     * Height in centimetres. It stays fixed, so switching units re-derives the starting values
     * from it rather than from what was typed.
     */
    private int currentHeight;
    private AlertDialog alertDialog;
    /**
     * Holds feet in imperial or centimetres in metric. The secondary param holds inches and is set
     * only in imperial; in metric it is null or left over from an earlier imperial setup.
     */
    private NumberPickerParams heightPrimaryParam;
    private NumberPickerParams heightSecondaryParam;
    private DecimalKeyboardEditText heightPrimary;
    private DecimalKeyboardEditText heightSecondary;

    public HeightDialogPicker(final Context context, View view, final OnSetListener listener,
                              PreferredHeightWeightUnits preferredHeightWeightUnit, int currentHeight) {
        this.currentHeight = currentHeight;
        this.context = context;
        this.preferredHeightWeightUnit = preferredHeightWeightUnit;
        dialogView = LayoutInflater.from(context).inflate(R.layout.height_dialog, null);
        setupValidation(preferredHeightWeightUnit);
        setupUI();
        // The buttons are fetched after the dialog is shown, and replacing their click handlers
        // keeps the dialog open when validation fails.
        alertDialog = UIUtil.showDialogWithDecimalKeyboard(context, view, dialogView, null, null, null, null);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.set);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The params are refreshed from the fields first, so the validators see the typed
                // values rather than the starting ones.
                updateParams();
                if (validate()) {
                    alertDialog.dismiss();
                    listener.onSet(HeightDialogPicker.this.preferredHeightWeightUnit, heightPrimaryParam, heightSecondaryParam);
                }
            }
        });
    }

    private void setupValidation(PreferredHeightWeightUnits preferredHeightWeightUnit) {
        if (preferredHeightWeightUnit == IMPERIAL) {
            // If the conversion yields 67 inches, the pickers start at 67 / 12 = 5 ft and 67 % 12
            // = 7 in.
            int heightInInches = (int) Math.round(convertCmToInches(currentHeight));

            //[ft, inch]
            heightPrimaryParam =
                    new NumberPickerParams(4, 6, heightInInches / 12, IMPERIAL.getHeightLargeUnits().toString());
            heightSecondaryParam =
                    new NumberPickerParams(0, 11, heightInInches % 12, IMPERIAL.getHeightSmallUnits().toString());

            // Bounds are in total inches: 56 is 4 ft 8 in and 79 is 6 ft 7 in.
            addValidation(new MinHeightValidator(context, 56, IMPERIAL));
            addValidation(new MaxHeightValidator(context, 79, IMPERIAL));
        } else {
            // Metric uses currentHeight as it is, with no rounding or clamping into the range 142
            // to 200.
            heightPrimaryParam = new NumberPickerParams(142, 200, currentHeight, METRIC.getHeightSmallUnits().toString());
            addValidation(new MinHeightValidator(context, 142, METRIC));
            addValidation(new MaxHeightValidator(context, 200, METRIC));
        }
    }

    /**
     * The secondary field is read only in imperial, since in metric its param may be null.
     */
    private void updateParams() {
        heightPrimaryParam.setNumber(safeParseInt(heightPrimary));
        if (preferredHeightWeightUnit.equals(IMPERIAL)) {
            heightSecondaryParam.setNumber(safeParseInt(heightSecondary));
        }
    }

    /**
     * Empty or non-numeric text counts as 0, which then fails the minimum check; for example, a
     * cleared centimetre field gives 0, which is below 142.
     */
    private int safeParseInt(TextView editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Called again on every unit switch, so it shows or hides the inch views and rewrites the
     * primary text from the freshly derived param.
     */
    private void setupUI() {
        heightPrimary = dialogView.findViewById(R.id.height_primary_unit_input);
        heightPrimary.setText(String.valueOf(heightPrimaryParam.getNumber()));

        final TextView heightPrimaryUnit = dialogView.findViewById(R.id.height_primary_unit);
        TextView heightSecondaryUnit = dialogView.findViewById(R.id.height_secondary_unit);
        heightSecondary = dialogView.findViewById(R.id.height_secondary_unit_input);
        if (preferredHeightWeightUnit.equals(IMPERIAL)) {
            // Allows one digit for feet and two for inches; metric allows three digits for
            // centimetres.
            heightPrimary.setMaxDigitsBeforeDecimal(1);

            heightSecondary.setText(String.valueOf(heightSecondaryParam.getNumber()));
            heightSecondary.setMaxDigitsBeforeDecimal(2);

            heightPrimaryUnit.setText(IMPERIAL.getHeightLargeUnits().toString());
            heightPrimaryUnit.setContentDescription(context.getString(R.string.height_editbox_label_feet));
            heightSecondaryUnit.setText(IMPERIAL.getHeightSmallUnits().toString());
            heightSecondary.setVisibility(View.VISIBLE);
            heightSecondaryUnit.setVisibility(View.VISIBLE);
            heightSecondaryUnit.setContentDescription(context.getString(R.string.height_editbox_label_inches));
        } else {
            heightPrimary.setMaxDigitsBeforeDecimal(3);
            heightSecondary.setVisibility(View.GONE);
            heightSecondaryUnit.setVisibility(View.GONE);
            heightPrimaryUnit.setText(METRIC.getHeightSmallUnits().toString());
            heightPrimaryUnit.setContentDescription(context.getString(R.string.height_editbox_label_cm));
        }
    }

    /**
     * Spinner row 0 is imperial and row 1 is metric, both for the initial selection and in the
     * listener; other positions are ignored.
     */
    public void showSpinner() {
        final Spinner spinner = (Spinner) dialogView.findViewById(R.id.spinner);
        spinner.setVisibility(View.VISIBLE);
        switch (preferredHeightWeightUnit) {
            case METRIC:
                spinner.setSelection(1, true);
                break;
            case IMPERIAL:
                spinner.setSelection(0, true);
                break;
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1:
                        setPreferredHeightWeightUnit(METRIC);
                        break;
                    case 0:
                        setPreferredHeightWeightUnit(IMPERIAL);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Validators are cleared before setupValidation adds the new pair; without this, bounds from
     * both units would pile up. validate here checks the freshly derived starting values.
     */
    private void setPreferredHeightWeightUnit(PreferredHeightWeightUnits preferredHeightWeightUnit) {
        this.preferredHeightWeightUnit = preferredHeightWeightUnit;
        validators.clear();
        setupValidation(preferredHeightWeightUnit);
        setupUI();
        HeightDialogPicker.this.validate();
    }

    public void addValidation(Validator validator) {
        validators.add(validator);
    }

    /**
     * Null or empty text hides the error line; anything else shows it.
     */
    public void showError(CharSequence errMsg) {
        boolean showError = errMsg != null && !StringUtil.isEmpty(errMsg.toString());

        TextView text = (TextView) dialogView.findViewById(R.id.error_text);
        text.setText(errMsg);
        text.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    /**
     * Validators run in insertion order, minimum before maximum, and only the first failure's
     * message is shown. Passing all of them clears the error.
     */
    private boolean validate() {
        for (Validator validator : validators) {
            if (!validator.validate(heightPrimaryParam, heightSecondaryParam)) {
                showError(validator.getError());
                return false;
            }
        }
        showError(null);
        return true;
    }

    private static class MinHeightValidator implements Validator {
        private final int minHeight;
        private final PreferredHeightWeightUnits units;
        private final CharSequence error;

        /**
         * The field keeps the bound while the local copy is lowered by one for the message. A
         * 56-inch minimum therefore reads as higher than 4 ft 7 in, and 142 cm reads as higher
         * than 141; the check itself accepts the bound.
         */
        public MinHeightValidator(Context context, int minHeight, PreferredHeightWeightUnits units) {
            this.minHeight = minHeight;
            this.units = units;
            minHeight--;
            if (units == IMPERIAL) {

                this.error = context.getString(R.string.valid_height_higher_imperial, (minHeight / 12), minHeight % 12);
            } else {
                this.error = context.getString(R.string.valid_height_higher_metric, minHeight);
            }
        }

        public CharSequence getError() {
            return error;
        }

        @Override
        public boolean validate(NumberPickerParams... params) {
            if (units == IMPERIAL) {
                // Imperial compares total inches, so 4 ft 8 in gives 4 * 12 + 8 = 56, which
                // passes.
                return params[0].getNumber() * 12 + params[1].getNumber() >= minHeight;
            } else {
                return params[0].getNumber() >= minHeight;
            }
        }
    }

    private static class MaxHeightValidator implements Validator {
        private final int maxHeight;
        private final PreferredHeightWeightUnits units;
        private final CharSequence error;

        /**
         * Mirrors the minimum: the message uses the bound plus one, so 79 inches reads as lower
         * than 6 ft 8 in and 200 cm as lower than 201.
         */
        public MaxHeightValidator(Context context, int maxHeight, PreferredHeightWeightUnits units) {
            this.maxHeight = maxHeight;
            this.units = units;
            maxHeight++;
            if (units == IMPERIAL) {
                this.error = context.getString(R.string.valid_height_lower_imperial, (maxHeight / 12), maxHeight % 12);
            } else {
                this.error = context.getString(R.string.valid_height_lower_metric, maxHeight);
            }
        }

        public CharSequence getError() {
            return error;
        }

        @Override
        public boolean validate(NumberPickerParams... params) {
            if (units == IMPERIAL) {
                return params[0].getNumber() * 12 + params[1].getNumber() <= maxHeight;
            }
            return params[0].getNumber() <= maxHeight;
        }
    }

    /**
     * validate receives the primary params and then the secondary ones, and getError is shown when
     * validate returns false.
     */
    public interface Validator {
        CharSequence getError();

        boolean validate(NumberPickerParams... params);
    }

    /**
     * Receives the unit in force when Set passed validation, followed by the primary and secondary
     * params; in metric the secondary params may be null.
     */
    public interface OnSetListener {
        void onSet(PreferredHeightWeightUnits units, NumberPickerParams... numberPickerParams);
    }

}
