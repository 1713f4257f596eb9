/*
 * Boolean preference backed by a dialog. Closing it with a button stores which button was pressed,
 * while a cancel leaves the stored value untouched.
 */
package com.belvarex.foundation.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

public class DialogPreference extends android.preference.DialogPreference {

    private boolean isCanceled = false;

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Stores true for the positive button and false for the negative one, unless a cancel was
        // seen or the change listener rejects the value.
        if (!isCanceled && callChangeListener(positiveResult)) {
            persistBoolean(positiveResult);
        }
        // Reset on every close so the next showing starts as not canceled.
        isCanceled = false;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isCanceled = true;
            }
        });
    }


}
