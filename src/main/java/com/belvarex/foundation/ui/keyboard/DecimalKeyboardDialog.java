/*
 * An AlertDialog that, when created, sets its content view background to a color resource and
 * installs the decimal keyboard into its own window in dialog mode.
 */
package com.belvarex.foundation.ui.keyboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvarex.foundation.R;

public class DecimalKeyboardDialog extends AlertDialog {

    public DecimalKeyboardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackgroundToWhite(getWindow().getDecorView());
        // A null view root makes the check scan the whole window, and true selects the dialog
        // keyboard layout.
        DecimalKeyboardEditText.installKeyboardIfNecessary(getContext(), getWindow(), null, true);
    }

    // Sets the background of the dialog's content view.
    private void setBackgroundToWhite(View decorView) {
        decorView.findViewById(android.R.id.content).setBackgroundResource(R.color.ww500);
    }
}
