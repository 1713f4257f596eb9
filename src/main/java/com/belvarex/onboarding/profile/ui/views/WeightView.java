/*
 * Shows a dialog for entering a current or goal weight, with one field, or two when a second value
 * is given, and hands the raw text of both fields to the view model. The view model answers with a
 * WeightViewError; the dialog closes only when that error yields empty text, otherwise it stays
 * open showing the message and tinting both fields. The public entry picks the title and the view
 * model method, and the private overload builds the layout, input rules and spoken labels before
 * showing it.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.belvarex.foundation.auth.user.model.WeightUnits;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.CustomDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;

public class WeightView {

    private Context context;

    private ProfileViewContracts.WeightGoalInfoViewModel viewModel;

    public WeightView(@NonNull Context context) {
        this.context = context;
    }

    /**
     * isCurrentWeight chooses both the title and whether onWeightSelected or onGoalWeightSelected
     * receives the entered text.
     */
    public void showWeightPicker(boolean isCurrentWeight, String weight, WeightUnits units, String weight2, WeightUnits units2) {
        if (isCurrentWeight) {
            showWeightPicker(R.string.profile_currentweight_title, weight, units, weight2, units2,
                    (_weight, _weight2) ->
                            viewModel.onWeightSelected(_weight, _weight2));
        } else {
            showWeightPicker(R.string.profile_goalweight_title, weight, units, weight2, units2,
                    (_weight, _weight2) ->
                            viewModel.onGoalWeightSelected(_weight, _weight2));
        }
    }

    private void showWeightPicker(@StringRes int title, String value, WeightUnits units, String value2, WeightUnits units2, OnSetListener onSetListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_profile_weight, null);
        DecimalKeyboardEditText weightEt1 = (DecimalKeyboardEditText) view.findViewById(R.id.weight1);
        // Stones accept whole numbers only, with no digits after the decimal point; every other
        // unit allows a decimal point and up to two digits after it, e.g. 72.55.
        if (units == WeightUnits.STONES) {
            weightEt1.setInputType(InputType.TYPE_CLASS_NUMBER);
            weightEt1.setMaxDigitsAfterDecimal(0);
        } else {
            weightEt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            weightEt1.setMaxDigitsAfterDecimal(2);
        }

        EditText weightEt2 = (EditText) view.findViewById(R.id.weight2);

        weightEt1.setText(value);
        ((TextView) view.findViewById(R.id.weight1units)).setText(units.toString());

        // The second field and its unit label appear only when value2 is non-null, and units2 must
        // then be non-null because its label text comes from units2.toString().
        if (value2 != null) {
            weightEt2.setText(value2);
            weightEt2.setVisibility(View.VISIBLE);
            TextView weight2Units = ((TextView) view.findViewById(R.id.weight2units));
            weight2Units.setText(units2.toString());
            weight2Units.setVisibility(View.VISIBLE);
        }

        setupViewAda(units, view);

        CustomDialogHeaderView dialogHeaderView = new CustomDialogHeaderView(context);
        dialogHeaderView.setCustomHeader(context.getString(title), null);

        AlertDialog dialog = UIUtil.showDialogWithDecimalKeyboard(context, dialogHeaderView,
                view,
                null,
                null,
                null, null);
        // The positive button's listener is replaced after the dialog is shown, so a click no
        // longer dismisses it by itself; only an empty error text below calls dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.set);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Both fields are read even when the second is hidden, so the view model receives
            // whatever text that field holds.
            WeightViewError error = onSetListener.onSet(weightEt1.getText().toString(), weightEt2.getText().toString());
            String errorString = error.getText(view.getContext());
            if (StringUtil.isEmpty(errorString)) {
                dialog.dismiss();
            } else {
                TextView errorTextView = view.findViewById(R.id.error_text);
                errorTextView.setText(errorString);
                errorTextView.setVisibility(View.VISIBLE);
                // Both fields take the error text's colors as their background tint so the invalid
                // entry is marked alongside the message.
                ViewCompat.setBackgroundTintList(weightEt1, errorTextView.getTextColors());
                ViewCompat.setBackgroundTintList(weightEt2, errorTextView.getTextColors());
            }

        });
    }

    /**
     * Sets spoken labels for the unit texts: STONES labels the first as stones and the second as
     * pounds, LBS labels only the first, and any other unit falls through to kilograms.
     */
    private void setupViewAda(WeightUnits units, View view) {
        if (units == WeightUnits.STONES) {
            view.findViewById(R.id.weight1units)
                    .setContentDescription(context.getString(R.string.weight_editbox_label_st));
            view.findViewById(R.id.weight2units)
                    .setContentDescription(context.getString(R.string.weight_editbox_label_lb));
        }else if (units == WeightUnits.LBS) {
            view.findViewById(R.id.weight1units)
                    .setContentDescription(context.getString(R.string.weight_editbox_label_lb));
        }else{
            view.findViewById(R.id.weight1units)
                    .setContentDescription(context.getString(R.string.weight_editbox_label_kg));
        }
    }

    public void setViewModel(ProfileViewContracts.WeightGoalInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Must return a non-null error, since the click handler calls getText on it and dismisses only
     * when that text is empty.
     */
    interface OnSetListener {
        WeightViewError onSet(String weight, String weight2);
    }
}
