/*
 * Shows one exercise hit in a shared search-result row and opens exercise tracking when the row is
 * tapped. bind fills in the inherited name and description views and hides the points coin.
 * onClick starts the tracking screen for the hit's activity type, tagged with the search exercise
 * type.
 */
package com.belvarex.activity.search.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.belvarex.activity.common.model.ExerciseType;
import com.belvarex.activity.search.model.SearchExercise;
import com.belvarex.activity.track.activity.ExerciseTrackActivity;
import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder;
import com.belvarex.foundation.util.StringUtil;

public class SearchExerciseViewHolder extends AbstractSearchHitViewHolder<SearchExercise, SearchExerciseViewHolder> {

    public SearchExerciseViewHolder(View itemView, SearchAnalytics.SearchContext searchContext, String searchTag) {
        super(itemView, searchTag);
    }

    @Override
    public void bind(SearchExercise model) {
        super.bind(model);

        getNameView().setText(model.getName());

        // An empty or missing descriptor hides the description view entirely rather than leaving a
        // blank line. bind sets it to GONE but never sets it back to visible.
        if (!StringUtil.isEmpty(model.getDescriptor()))
            getDescView().setText(model.getDescriptor());
        else
            getDescView().setVisibility(View.GONE);

        getPointsCoin().setVisibility(View.GONE);
    }

    @Override public boolean onClick(Activity activity,
            SearchExercise searchExercise) {
        // The tracking screen is started with the SEARCH exercise type, a null argument and
        // request code 1001.
        ExerciseTrackActivity.Companion.startWithActivityType(activity,
                searchExercise.getActivityType(), ExerciseType.SEARCH,
                null, 1001);
        return true;
    }
}
