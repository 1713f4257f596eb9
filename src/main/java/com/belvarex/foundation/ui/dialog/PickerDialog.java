package com.belvarex.foundation.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Base of the picker dialogs: a subclass builds its {@link #dialog} from its picker views, and this
 * shows it with the title it is given.
 */
public class PickerDialog {

    protected AlertDialog dialog;

    public PickerDialog(Context context) {
    }

    public void setTitle(int titleId) {
        dialog.setTitle(titleId);
    }

    public void show() {
        dialog.show();
    }
}
