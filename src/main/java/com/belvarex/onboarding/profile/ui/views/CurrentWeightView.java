/*
 * Shows a weight-entry dialog with one or two number fields and unit labels, and sends the raw
 * texts to the view model when Set is pressed. The first field's input rules follow its unit. The
 * second field and its unit label appear only when a second value is given, and the unit labels
 * get spoken descriptions.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvarex.foundation.auth.user.model.WeightUnits;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.CustomDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;

public class CurrentWeightView {

    private Context context;
    private ProfileViewContracts.PersonalInfoViewModel viewModel;

    public CurrentWeightView(Context context) {
        this.context = context;
    }

    /**
     * A non-null weight2 switches on the second field and label, and units2 is read only in that
     * case. units1 must be non-null, since its label text comes from toString.
     */
    public void showWeightPicker(String weight1, WeightUnits units1, String weight2, WeightUnits units2) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_profile_weight, null);

        final DecimalKeyboardEditText weightEt1 = dialogView.findViewById(R.id.weight1);
        // Stones take whole numbers only; other units allow up to two decimal places, such as
        // 70.25.
        if (units1 == WeightUnits.STONES) {
            weightEt1.setInputType(InputType.TYPE_CLASS_NUMBER);
            weightEt1.setMaxDigitsAfterDecimal(0);
        } else {
            weightEt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            weightEt1.setMaxDigitsAfterDecimal(2);
        }
        final EditText weightEt2 = dialogView.findViewById(R.id.weight2);
        weightEt1.setText(weight1);

        final TextView units1Tv = dialogView.findViewById(R.id.weight1units);
        units1Tv.setText(units1.toString());

        if (weight2 != null) {
            weightEt2.setText(weight2);
            weightEt2.setVisibility(View.VISIBLE);
            TextView units2Tv = dialogView.findViewById(R.id.weight2units);
            units2Tv.setText(units2.toString());
            units2Tv.setVisibility(View.VISIBLE);
        }

        setupViewAda(units1, dialogView);

        CustomDialogHeaderView customDialogHeaderView = new CustomDialogHeaderView(context);
        customDialogHeaderView.setCustomHeader(context.getString(R.string.profile_currentweight_title), null);
        // The positive button is looked up after the dialog is shown, so the click handler below
        // replaces the default one and the dialog closes only after the values are sent.
        AlertDialog dialog = UIUtil.showDialogWithDecimalKeyboard(context, customDialogHeaderView, dialogView, null, null, null, null);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.set);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Both texts are sent as typed, without parsing; the second is passed even when its
            // field stayed hidden.
            viewModel.onWeightSelected(weightEt1.getText().toString(), weightEt2.getText().toString());
            dialog.dismiss();
        });
    }

    /**
     * Sets accessibility descriptions on the unit labels. Stones describe both the stone and pound
     * labels, while pounds describe only the first label. Any other unit describes the first label
     * as kilograms.
     */
    private void setupViewAda(WeightUnits weightUnit, View dialogView) {
        if (weightUnit == WeightUnits.STONES) {
            dialogView.findViewById(R.id.weight1units).setContentDescription(
                    context.getString(R.string.weight_editbox_label_st));
            dialogView.findViewById(R.id.weight2units).setContentDescription(
                    context.getString(R.string.weight_editbox_label_lb));
        } else if (weightUnit == WeightUnits.LBS) {
            dialogView.findViewById(R.id.weight1units).setContentDescription(
                    context.getString(R.string.weight_editbox_label_lb));
        } else {
            dialogView.findViewById(R.id.weight1units).setContentDescription(
                    context.getString(R.string.weight_editbox_label_kg));
        }
    }

    public void setViewModel(ProfileViewContracts.PersonalInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
