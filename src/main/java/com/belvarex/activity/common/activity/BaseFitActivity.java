/*
 * Gives toolbar activities shared helpers for a loading indicator and simple alerts. The indicator
 * calls go to UIUtil, and each alert is a one-button AlertDialog built on this activity.
 */
package com.belvarex.activity.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belvarex.activity.R;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;

public abstract class BaseFitActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void showProgressDialog() {
        UIUtil.showLoadingFragment(this);
    }

    protected void dismissProgressDialog() {
        UIUtil.dismissLoadingFragment(this);
    }

    protected void showProgressDialogWithMessage(int messageResId) {
        UIUtil.showLoadingFragmentMessage(this, messageResId);
    }

    /**
     * The message variant has its own dismiss method, separate from dismissProgressDialog.
     */
    protected void dismissProgressDialogWithMessage() {
        UIUtil.dismissLoadingFragmentMessage(this);
    }

    protected void showAlert(String message) {
        showAlert("", message);
    }

    /**
     * The title is set only when StringUtil.isEmpty does not report it empty, so
     * showAlert(message) gives an alert with no title. The single OK button only dismisses the
     * dialog.
     */
    protected void showAlert(String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!StringUtil.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    protected void showAlert(final int titleResId, final int messageResId) {
        // A title id of 0 becomes an empty title instead of being passed to getString, so callers
        // pass 0 for no title. The message id must still be a real resource.
        String title = titleResId == 0 ? "" : getString(titleResId);
        String message = getString(messageResId);
        showAlert(title, message);
    }
}
