/*
 * Closes the NumberPickerDialogFragment it is given whenever its view is clicked.
 */
package com.belvarex.activity.ui.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final NumberPickerDialogFragment fragment;

    DismissClickListener(NumberPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
