/*
 * Pages activity search results into SearchExerciseViewHolder rows. The constructor seeds the
 * adapter with the first results' hits and query and starts pagination at page one. It then
 * injects the SearchActivityClient that loadPage uses to fetch further pages. loadPage calls the
 * segmented endpoint, which also takes the config, when the flag is set, and otherwise the plain
 * search. The face and point filters and the offset are not used.
 */
package com.belvarex.activity.search.adapter;

import android.view.ViewGroup;

import com.belvarex.activity.common.ActivitySingleton;
import com.belvarex.activity.search.adapter.viewholder.SearchExerciseViewHolder;
import com.belvarex.activity.search.model.SearchExercise;
import com.belvarex.activity.search.network.SearchActivityClient;
import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.model.search.CmxConfig;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.PaginationType;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter;

import javax.inject.Inject;

public class ActivitiesSearchAdapter extends AbstractSearchQueryAdapter<SearchResults<SearchExercise>, SearchExercise, SearchExerciseViewHolder> {

    @Inject public SearchActivityClient searchActivityClient;
    /**
     * Defaults to false, and the three-argument constructor sets it only after the delegated
     * constructor returns, so the flag is still false while the two-argument constructor runs.
     */
    private boolean isSegmentedEnabled = false;

    public ActivitiesSearchAdapter(SearchActivity context, SearchResults<SearchExercise> searchResults) {
        super(context, new PaginationType.Page(1), searchResults.getQuery());
        // Null hits leave the adapter empty instead of failing in addAll.
        if (searchResults.getHits() != null) addAll(searchResults.getHits());
        // searchActivityClient stays null until this line runs, so loadPage must not be reached
        // before injection completes.
        ActivitySingleton.getComponent(context).inject(this);
    }

    public ActivitiesSearchAdapter(SearchActivity context, SearchResults<SearchExercise> searchResults, boolean isSegmentedEnabled) {
        this(context, searchResults);
        this.isSegmentedEnabled = isSegmentedEnabled;
    }

    /**
     * SEARCH is the analytics context handed to every view holder this adapter creates.
     */
    protected SearchAnalytics.SearchContext getSearchContext() {
        return SearchAnalytics.SearchContext.SEARCH;
    }

    @Override protected SearchResults<SearchExercise> loadPage(String searchQuery, long page, CmxConfig config,
            String faceFilters, String pointFilters, int offset) {
        if(isSegmentedEnabled) {
            return searchActivityClient.getSegmentedResults(searchQuery, page, config);
        }
        return searchActivityClient.getActivitySearchResults(searchQuery, page);
    }

    @Override public SearchExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder receives the query that is current at creation time, together with the
        // analytics context.
        return new SearchExerciseViewHolder(createNewView(parent), getSearchContext(), getSearchQuery());
    }

    @Override public boolean hasMorePages(SearchResults<SearchExercise> searchResults) {
        return super.hasMorePages(searchResults);
    }
}
