/*
 * Shows one exercise search hit. The base binding runs first, then the name is replaced by the
 * encoded name and the description and coin are hidden. Tapping opens the exercise tracker for the
 * hit's activity type as a SEARCH entry, and returning true reports the click as handled.
 */
package com.belvarex.activity.ui.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.model.SearchExercise;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder;

public class SearchExerciseViewHolder extends AbstractSearchHitViewHolder<SearchExercise, SearchExerciseViewHolder> {

    public SearchExerciseViewHolder(View itemView) {
        super(itemView, null);
    }

    @Override
    public void bind(SearchExercise searchExercise) {
        super.bind(searchExercise);
        getNameView().setText(searchExercise.getEncodedName());
        getDescView().setVisibility(View.GONE);
        getPointsCoin().setVisibility(View.GONE);
    }

    @Override
    public boolean onClick(Activity activity, SearchExercise searchExercise) {
        ExerciseTrackActivity.startWithActivityType(activity, searchExercise.getActivityType(), ExerciseType.SEARCH, 1001);
        return true;
    }


}
