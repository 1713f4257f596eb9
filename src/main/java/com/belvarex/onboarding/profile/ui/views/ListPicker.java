/*
 * Base for single-choice list dialogs: it builds an AlertDialog with a custom header, Cancel and
 * Set buttons, and tracks the checked row in currentlyCheckedItem. Subclasses pass a
 * positive-button listener that reads currentlyCheckedItem, because that listener's second
 * argument is the button id, not the row. An optional message can be shown above the list by
 * moving the list view into an inflated layout that also holds the message text.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.belvarex.onboarding.R;

public class ListPicker {

    /**
     * Set to the initial selection when a picker opens and updated on every row tap; Cancel does
     * not reset it, only the next showPicker call does.
     */
    protected int currentlyCheckedItem;
    protected Activity activity;
    private AlertDialog dialog;

    public ListPicker(@NonNull Activity activity) {
        this.activity = activity;
    }

    protected void showPicker(@NonNull View dialogHeaderView, @ArrayRes int choiceList, int initialSelection, @NonNull DialogInterface.OnClickListener onPositiveButtonClick) {
        // Passing -1 as the message tells attachMessageViewList to leave the dialog layout
        // unchanged.
        showPicker(dialogHeaderView, -1, choiceList, initialSelection, onPositiveButtonClick);
    }

    protected void showPicker(@NonNull View dialogHeaderView, @StringRes int messageRes, @ArrayRes int choiceList, int initialSelection, @NonNull DialogInterface.OnClickListener onPositiveButtonClick) {
        currentlyCheckedItem = initialSelection;
        dialog = new AlertDialog.Builder(activity, R.style.WWDialogCustom)
                .setCustomTitle(dialogHeaderView)
                .setSingleChoiceItems(choiceList, initialSelection, (dialog, item) -> {
                    currentlyCheckedItem = item;
                })
                .setNegativeButton(android.R.string.cancel, (dialog1, which) -> {
                    // no action on cancel
                }).setPositiveButton(R.string.set, onPositiveButtonClick).show();

        // Runs after show(), when the dialog's list view and content panel exist.
        attachMessageViewList(messageRes);
    }

    private void attachMessageViewList(@StringRes int messageRes){
        if (messageRes >-1){
            ListView listOptions = dialog.getListView();
            ViewGroup contentPanel = (ViewGroup) dialog.findViewById(R.id.contentPanel);
            // The list's slot is saved before removal so the wrapper layout goes back into the
            // same position, e.g. index 0 keeps it first in the panel.
            int index = contentPanel.indexOfChild(listOptions);
            contentPanel.removeView(listOptions);
            ViewGroup layout = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.dialog_message_and_list, contentPanel, false);
            layout.addView(dialog.getListView());
            TextView txtMessage = (TextView)layout.findViewById(android.R.id.message);
            txtMessage.setText(messageRes);
            contentPanel.addView(layout, index);
        }
    };

}
