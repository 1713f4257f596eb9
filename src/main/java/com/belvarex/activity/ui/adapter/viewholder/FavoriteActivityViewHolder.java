/*
 * Shows a saved favorite activity as a search-list row and opens the exercise tracker with that
 * favorite when tapped. The constructor wires the name, description and coin views into the base
 * holder and hides the coin and the description. bind never shows the coin again, and it rebuilds
 * the description from duration, steps and intensity on each call.
 */
package com.belvarex.activity.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.ActivityFavorite;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.model.IntensityLevel;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder;
import com.belvarex.foundation.ui.view.PointsCoin;

public class FavoriteActivityViewHolder extends AbstractSearchViewHolder<ActivityFavorite, FavoriteActivityViewHolder> {

    /**
     * Cached from the item view for string lookups in buildDescription.
     */
    private Context context;

    public FavoriteActivityViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        setNameView((TextView) itemView.findViewById(R.id.title));
        setDescView((TextView) itemView.findViewById(R.id.description));
        setPointsCoin((PointsCoin) itemView.findViewById(R.id.coin));
        getPointsCoin().setCoinType(1);
        getPointsCoin().setVisibility(View.GONE);
        getDescView().setVisibility(View.GONE);
    }

    @Override
    public boolean onClick(Activity activity, ActivityFavorite activityFavorite) {
        ExerciseTrackActivity.startWithExerciseFavorite(activity, activityFavorite, ExerciseType.FAVORITE, 5003);
        return true;
    }

    @Override
    public void bind(ActivityFavorite activityFavorite) {
        getNameView().setText(activityFavorite.getName());
        buildDescription(activityFavorite);
    }

    /**
     * The view is cleared and hidden first, then each part is appended to it. A duration of 45
     * and 3000 steps yields "45 minutes 3000 steps".
     */
    private void buildDescription(ActivityFavorite exercise) {
        final int duration = exercise.getDuration();
        final int steps = exercise.getSteps();
        final String intensity = exercise.getIntensity();
        getDescView().setText("");
        getDescView().setVisibility(View.GONE);
        // Duration and steps are primitive ints, so zero is the only value treated as absent.
        if (duration != 0) {
            getDescView().append(duration + " " + context.getString(R.string.minutes));
            getDescView().setVisibility(View.VISIBLE);
        }
        if (steps != 0) {
            // The separating space is written only if minutes came first, so a duration of 0 with
            // 3000 steps gives "3000 steps".
            getDescView().append((duration != 0 ? " " : "") + steps + " " + context.getString(R.string.steps));
            getDescView().setVisibility(View.VISIBLE);
        }
        if (exercise.getIntensity() != null) {
            final IntensityLevel intensityLevel = IntensityLevel.getIntensityFromString(intensity);
            // The intensity is added in parentheses after a space, behind whatever parts came
            // before it.
            getDescView().append(" (" + intensityLevel.getLevelText() + ")");
        }
    }

}
