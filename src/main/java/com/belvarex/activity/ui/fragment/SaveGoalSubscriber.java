/*
 * Receives the result of saving the weekly goal and updates the dialog through the click
 * listener's fields. Both outcomes hide the progress bar, and only a success reports the goal and
 * closes the dialog.
 */
package com.belvarex.activity.ui.fragment;

import android.view.View;

import com.belvarex.activity.model.ActivityGoal;

import rx.Subscriber;

class SaveGoalSubscriber extends Subscriber<ActivityGoal> {

    final SaveGoalClickListener clickListener;

    SaveGoalSubscriber(SaveGoalClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // On failure the dialog stays open, and the picker still shows the chosen value.
        clickListener.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNext(ActivityGoal activityGoal) {
        clickListener.progressBar.setVisibility(View.GONE);
        // The listener is notified before dismiss, so the caller receives the saved goal while the
        // dialog is still showing.
        clickListener.fragment.onValueChangeListener.onValueChange(activityGoal);
        clickListener.fragment.dismiss();
    }
}
