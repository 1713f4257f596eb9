/*
 * Handles the save button of the goal picker dialog. It shows the progress bar, reads the picker's
 * value and sends it as the weekly activity goal, with a SaveGoalSubscriber to handle the reply.
 */
package com.belvarex.activity.ui.fragment;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import com.belvarex.activity.client.CmxActivityApiClient;

class SaveGoalClickListener implements View.OnClickListener {
    final NumberPickerDialogFragment fragment;
    final ProgressBar progressBar;
    final NumberPicker numberPicker;

    SaveGoalClickListener(NumberPickerDialogFragment fragment,
                          ProgressBar progressBar,
                          NumberPicker numberPicker) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.numberPicker = numberPicker;
    }

    @Override
    public void onClick(View view) {
        progressBar.setVisibility(View.VISIBLE);
        int goal = numberPicker.getValue();
        CmxActivityApiClient apiClient = new CmxActivityApiClient(fragment.getContext());
        // The subscriber is stored on the dialog fragment before the request starts and replaces
        // any earlier one, so each tap starts a new request.
        fragment.activityGoalSubscriber = new SaveGoalSubscriber(this);
        apiClient.setWeeklyActivityGoal(goal, fragment.activityGoalSubscriber);
    }
}
