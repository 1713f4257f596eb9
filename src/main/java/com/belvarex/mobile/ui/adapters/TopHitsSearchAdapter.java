/*
 * Shows at most the first three top hits, each rendered through SearchHitViewHolder with the
 * search query passed along. Each holder's analytics context follows the segmented-search feature
 * flag as it stands when that holder is created.
 */
package com.belvarex.mobile.ui.adapters;

import android.view.ViewGroup;

import com.belvarex.food.app.FoodFeature;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.model.search.SearchHit;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter;
import com.belvarex.mobile.models.SearchTopHits;

/**
 * Adapter for all search hits that may appear under the "topHits" section.
 */
public class TopHitsSearchAdapter extends AbstractSearchAdapter<SearchHit, SearchHitViewHolder> {

    private final String searchQuery;

    TopHitsSearchAdapter(SearchActivity activity, SearchTopHits topHits) {
        // subList gives a view of the source list, not a copy. With 5 hits it covers indices 0 to
        // 2, with 2 hits both, and with none it is empty.
        super(activity, topHits.getHits().subList(0, Math.min(topHits.getHits().size(), 3)));
        this.searchQuery = topHits.getQuery();
        // The three-item cap is the whole section, so no further pages are requested.
        setHasMorePages(false);
    }

    @Override
    public SearchHitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The flag is read through the application's component on every holder creation rather
        // than once per adapter.
        if (isSegmentedSearchEnabled()) {
            return new SearchHitViewHolder(createNewView(parent), SearchAnalytics.SearchContext.SEGMENTED_SEARCH, searchQuery);
        }
        return new SearchHitViewHolder(createNewView(parent), SearchAnalytics.SearchContext.LEGACY_SEARCH, searchQuery);
    }

    boolean isSegmentedSearchEnabled() {
        return ((BaseApplication) getContext().getApplicationContext()).getAppComponent()
                       .featureManager()
                       .isFeatureEnabled(FoodFeature.SEGMENTED_SEARCH);
    }
}
