/*
 * Shows exercise search results that arrive already fetched, creating a SearchExerciseViewHolder
 * for each row from the base adapter's shared row view.
 */
package com.belvarex.activity.ui.adapter;

import android.view.ViewGroup;

import com.belvarex.activity.model.SearchExercise;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.activity.ui.adapter.viewholder.SearchExerciseViewHolder;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter;

public class ActivitiesSearchAdapter extends AbstractSearchAdapter<SearchExercise, SearchExerciseViewHolder> {

    public ActivitiesSearchAdapter(SearchActivity searchActivity, SearchResults<SearchExercise> items) {
        super(searchActivity, items.getHits(), false);
        // The hits handed in are the whole result set, so the adapter is marked as having no
        // further pages to load.
        setHasMorePages(false);
    }

    @Override
    public SearchExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchExerciseViewHolder(createNewView(parent));
    }

}
