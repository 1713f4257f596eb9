/*
 * Binds one search-hit row that may hold either a food or an exercise. It delegates to one of two
 * specialised holders, both built over the same item view and with the same context and query.
 * Each bind and click picks the delegate from the hit's runtime type. A recycled row can therefore
 * switch between food and exercise without new holders.
 */
package com.belvarex.mobile.ui.adapters;

import android.app.Activity;
import android.view.View;

import com.belvarex.activity.search.adapter.viewholder.SearchExerciseViewHolder;
import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.model.search.SearchHit;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder;
import com.belvarex.search.adapter.holder.SearchFoodViewHolder;
import com.belvarex.search.model.SearchFood;

public class SearchHitViewHolder extends AbstractSearchHitViewHolder<SearchHit, SearchHitViewHolder> {

    private final SearchExerciseViewHolder activityViewHolder;
    private final SearchFoodViewHolder foodViewHolder;

    SearchHitViewHolder(View itemView, SearchAnalytics.SearchContext searchContext, String searchQuery) {
        super(itemView, searchContext, searchQuery);
        this.activityViewHolder = new SearchExerciseViewHolder(itemView, searchContext, searchQuery);
        this.foodViewHolder = new SearchFoodViewHolder(itemView, searchContext, searchQuery);
    }

    @Override
    public void bind(SearchHit searchHit) {
        super.bind(searchHit);
        // The base bind runs first, then the chosen delegate binds the same hit into the shared
        // item view.
        getViewHolder(searchHit).bind(searchHit);
    }

    /**
     * Any hit that is not a SearchFood goes to the exercise holder, including types that are
     * neither.
     */
    private synchronized AbstractSearchHitViewHolder getViewHolder(SearchHit searchHit) {
        return (searchHit instanceof SearchFood) ? foodViewHolder : activityViewHolder;
    }

    @Override
    public boolean onClick(Activity activity, final SearchHit searchHit) {
        AbstractSearchHitViewHolder viewHolder = getViewHolder(searchHit);
        // Passes the delegate an adjustment relative to this row. For example, an inherited
        // adjustment of 10 at adapter position 4 gives 10 - 4 - 1 = 5.
        viewHolder.setPositionAdjustment(getPositionAdjustment() - getAdapterPosition() - 1);
        return viewHolder.onClick(activity, searchHit);
    }

}
