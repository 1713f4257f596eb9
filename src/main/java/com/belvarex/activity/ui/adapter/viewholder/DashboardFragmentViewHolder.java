/*
 * Fills one dashboard row from an Exercise: a title, a description line and a points coin. The
 * constructor looks up the three views once and applies typefaces held by the fragment, so bind
 * only sets text and visibility on each reuse. The kind returned by PpvCalculationType.getType
 * chooses the title source and the description format, and the fit points decide whether the coin
 * is shown.
 */
package com.belvarex.activity.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.model.PpvCalculationType;
import com.belvarex.activity.ui.fragment.DashboardFragment;
import com.belvarex.activity.utils.ActivityUtils;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.view.PointsCoin;

import java.text.NumberFormat;

public class DashboardFragmentViewHolder extends ClickableViewHolder<Exercise, DashboardFragmentViewHolder> {

    private TextView title;
    private TextView description;
    private PointsCoin coin;

    public DashboardFragmentViewHolder(View view, DashboardFragment callingActivity) {
        super(view);
        title = (TextView) view.findViewById(R.id.title);
        title.setTypeface(callingActivity.LATO_REGULAR);
        description = (TextView) view.findViewById(R.id.description);
        description.setTypeface(callingActivity.LATO_LIGHT);
        coin = (PointsCoin) view.findViewById(R.id.coin);
        coin.setType(1);
        // This colour background is replaced by a drawable on every bind.
        coin.setBackgroundResource(R.color.primary3);
    }

    @Override
    public void bind(Exercise exercise) {
        setupTitle(title, exercise);
        setupDuration(description, exercise, itemView.getContext());
        setupPointsCoin(coin, exercise);
    }

    private void setupTitle(TextView title, Exercise exercise) {
        PpvCalculationType type = PpvCalculationType.getType(exercise);
        // Routine Belnovel entries show the source name as the title, because their description
        // already carries the step count.
        if (type == PpvCalculationType.BELNOVEL_ROUTINE) {
            title.setText(exercise.getSourceName());
        } else {
            title.setText(exercise.getType());
        }
    }

    private void setupDuration(TextView duration, final Exercise exercise, Context context) {
        // Visibility is reset first because a recycled row may have been hidden by the default
        // branch for an earlier exercise.
        duration.setVisibility(View.VISIBLE);
        switch (PpvCalculationType.getType(exercise)) {
            case MANUAL:
                duration.setText(getDurationString(exercise, context));
                break;
            case STEPS:
                // Integer formatting adds the locale's digit grouping, so 12345 steps reads
                // "12,345 steps" in a US locale.
                String stepText = NumberFormat.getIntegerInstance().format(exercise.getSteps());
                duration.setText(stepText + " " + context.getString(R.string.steps));
                break;
            case BELNOVEL_FITNESS:
                duration.setText(getDurationString(exercise, context));
                break;
            case BELNOVEL_ROUTINE:
                // Unlike the STEPS case, the count is not grouped and no spaces are added, so any
                // spacing comes from the steps_from string: 5000, steps_from and the source name
                // are joined as they are.
                duration.setText(exercise.getSteps().toString() + context.getString(R.string.steps_from) + exercise.getSourceName());
                break;
            default:
                duration.setVisibility(View.GONE);
                break;
        }
    }

    private String getDurationString(Exercise exercise, Context context) {
        // The duration is printed in its string form, so 30 gives "30 " followed by the minutes
        // string.
        return exercise.getDuration() + " " + context.getString(R.string.minutes);
    }

    private void setupPointsCoin(PointsCoin coin, Exercise exercise) {
        coin.setBackgroundResource(R.drawable.small_coin_text_background);
        // The coin is hidden when points are null, or when they are zero on a step-based entry;
        // zero on a manual entry still shows "0".
        if (exercise.getFitPoints() == null || (exercise.getFitPoints().longValue() == 0L && PpvCalculationType.isAnySteps(exercise))) {
            coin.setVisibility(View.GONE);
        } else {
            coin.setVisibility(View.VISIBLE);
            String fitPointsValue = String.valueOf(exercise.getFitPoints());
            coin.setText(fitPointsValue);
            // The accessibility text uses the same string as the visible label.
            ActivityUtils.setFitPointsCoinTalkBack(coin, fitPointsValue, itemView.getContext());
        }
    }


}
