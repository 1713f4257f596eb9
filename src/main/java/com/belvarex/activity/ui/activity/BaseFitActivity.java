/*
 * Base screen for the activity module, giving its subclasses short helpers that show and dismiss
 * loading overlays through UIUtil. It also gives them alert dialogs with a single OK button that
 * only dismisses the dialog. Each showAlert overload leads to the string version, which leaves out
 * the title when it is empty.
 */
package com.belvarex.activity.ui.activity;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.belvarex.activity.R;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;

public abstract class BaseFitActivity extends ToolbarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void showProgressDialog() {
        UIUtil.showLoadingFragment(this);
    }

    protected void dismissProgressDialog() {
        UIUtil.dismissLoadingFragment(this);
    }

    protected void showProgressDialogWithMessage(final @StringRes int stringId) {
        UIUtil.showLoadingFragmentMessage(this, stringId);
    }

    protected void dismissProgressDialogWithMessage() {
        UIUtil.dismissLoadingFragmentMessage(this);
    }

    /**
     * An empty title makes the dialog show only the message.
     */
    protected void showAlert(String message) {
        showAlert("", message);
    }

    protected void showAlert(String title, String message) {
        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(this);

        // An empty title is skipped so the dialog has no blank title bar.
        if (!StringUtil.isEmpty(title)) {
            adb.setTitle(title);
        }

        adb.setMessage(message)
                .setPositiveButton(getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    protected void showAlert(int titleId, int messageId) {
        // A titleId of 0 stands for no title; messageId is always resolved, so it must be a valid
        // string resource.
        showAlert(titleId != 0 ? getString(titleId) : "", getString(messageId));
    }
}
