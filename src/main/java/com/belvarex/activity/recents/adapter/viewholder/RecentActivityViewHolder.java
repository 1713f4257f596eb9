package com.belvarex.activity.recents.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belvarex.activity.R;
import com.belvarex.activity.common.model.Exercise;
import com.belvarex.activity.common.model.ExerciseType;
import com.belvarex.activity.track.activity.ExerciseTrackActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder;

public class RecentActivityViewHolder extends AbstractSearchViewHolder<Exercise, RecentActivityViewHolder> {

    private Context context;

    public RecentActivityViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * Handles a tap on this item.
     *
     * @param parentActivity The activity the tap came from
     * @param data           The data represented by this item
     * @return True if the tap was handled
     */
    @Override
    public boolean onClick(Activity parentActivity, Exercise data) {
        // Only exercises with an FP2 id open the tracker, using request code 5002; others do
        // nothing but still report the tap as handled.
        if (data.hasFP2Eid()) {
            ExerciseTrackActivity.Companion.startWithMemberExercise(parentActivity, data, ExerciseType.RECENT, 5002);
        }
        return true;
    }

    @Override
    public void bind(Exercise data) {
        // Name
        getNameView().setText(data.getType());

        // Descr
        buildDescription(data);

        // Fit points are not shown in recent activity
        getPointsCoin().setVisibility(View.GONE);
        // The coin is still filled in even though hidden, so it holds current values if made
        // visible elsewhere.
        getPointsCoin().setCoinType(1);
        getPointsCoin().updatePoints(String.valueOf(data.getFitPoints()));
    }

    private void buildDescription(Exercise data) {
        // Num mins
        final Number mins = data.getDuration();
        final Number steps = data.getSteps();

        // Cleared first because views are recycled and append would otherwise keep text from a
        // previous row.
        getDescView().setText("");

        // Zero or null parts are skipped; with both present the two texts are separated by a
        // comma.
        if (mins != null && mins.intValue() > 0) {
            getDescView().append(mins.toString() + " " + context.getString(R.string.minutes));
            // Visibility is only ever set to visible here, so a row with neither part keeps
            // whatever visibility it had.
            getDescView().setVisibility(View.VISIBLE);
        }

        if (steps != null && steps.intValue() > 0) {
            if (mins != null && mins.intValue() > 0) {
                getDescView().append(", ");
            }
            getDescView().append(steps.toString() + " " + context.getString(R.string.steps));
            getDescView().setVisibility(View.VISIBLE);
        }
    }
}
