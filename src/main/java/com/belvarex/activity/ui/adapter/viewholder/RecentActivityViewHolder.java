/*
 * Shows a recently logged Exercise as a search-list row, naming it by exercise type. Tapping it
 * opens the exercise tracker with that exercise as a RECENT entry. bind keeps the points coin
 * hidden while still loading the fit points into it, and rebuilds the description line from
 * duration, steps and intensity each time.
 */
package com.belvarex.activity.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belvarex.activity.R;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.model.IntensityLevel;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder;

public class RecentActivityViewHolder extends AbstractSearchViewHolder<Exercise, RecentActivityViewHolder> {

    private Context context;

    public RecentActivityViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public boolean onClick(Activity activity, Exercise exercise) {
        ExerciseTrackActivity.startWithMemberExercise(activity, exercise, ExerciseType.RECENT, 5002);
        return true;
    }

    @Override
    public void bind(Exercise recentActivity) {
        getNameView().setText(recentActivity.getType());
        buildDescription(recentActivity);
        getPointsCoin().setVisibility(View.GONE);
        getPointsCoin().setCoinType(1);
        getPointsCoin().updatePoints(String.valueOf(recentActivity.getFitPoints()));
    }

    /**
     * Values that are null, zero or negative are skipped. As with favorites, a space separates
     * the steps from the minutes.
     */
    private void buildDescription(Exercise exercise) {
        final Number duration = exercise.getDuration();
        final Number steps = exercise.getSteps();
        final String intensity = exercise.getIntensity();
        getDescView().setText("");
        getDescView().setVisibility(View.GONE);
        // Number.intValue truncates, so a duration of 0.5 counts as zero and is skipped.
        if (duration != null && duration.intValue() > 0) {
            getDescView().append(duration.toString() + " " + context.getString(R.string.minutes));
            getDescView().setVisibility(View.VISIBLE);
        }
        if (steps != null && steps.intValue() > 0) {
            // The same minutes test decides the separator, so a space comes before the steps only
            // when a minutes part was written.
            getDescView().append((duration != null && duration.intValue() > 0 ? " " : "") + steps.toString() + " " + context.getString(R.string.steps));
            getDescView().setVisibility(View.VISIBLE);
        }
        if (exercise.getIntensity() != null) {
            final IntensityLevel intensityLevel = IntensityLevel.getIntensityFromString(intensity);
            getDescView().append(" (" + intensityLevel.getLevelText() + ")");
            // Here intensity alone makes the line visible, so with no minutes or steps the text
            // starts with the space before the parenthesis.
            getDescView().setVisibility(View.VISIBLE);
        }
    }

}
