/*
 * Feeds a single prepared stream of search foods into the shared search-list adapter, used for the
 * favorites list when no query is typed. The constructor stores the stream and starts loading at
 * once. The page loader ignores the query, page number and config and simply waits for the
 * stream's one result.
 */
package com.belvarex.food.favorites.ui;

import android.view.ViewGroup;

import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.model.search.CmxConfig;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter;
import com.belvarex.search.adapter.holder.SearchFoodViewHolder;
import com.belvarex.search.model.SearchFood;
import com.belvarex.search.model.SearchFoods;

import rx.Observable;

/**
 * Search adapter whose single page of results comes from the given {@link Observable}.
 */
public class FoodSearchFoodsAdapter extends AbstractSearchQueryAdapter<SearchFoods, SearchFood, SearchFoodViewHolder> {

    private final Observable<SearchFoods> observable;
    private final SearchAnalytics.SearchContext searchContext;

    public FoodSearchFoodsAdapter(SearchActivity searchActivity,
                                  SearchAnalytics.SearchContext searchContext,
                                  String searchQuery,
                                  Observable<SearchFoods> observable) {
        super(searchActivity, searchQuery);
        this.observable = observable;
        this.searchContext = searchContext;
        // Called only after both fields are set, since the page loader reads observable.
        loadPage();
    }

    @Override
    public SearchFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchFoodViewHolder(createNewView(parent),
                getSearchContext(), getSearchQuery()
        );
    }

    @Override
    protected SearchAnalytics.SearchContext getSearchContext() {
        return searchContext;
    }

    @Override
    protected SearchFoods loadPage(String searchQuery, long page, CmxConfig cmxConfig) {
        // Blocks the calling thread until the stream emits; RxJava's single() fails if the stream
        // emits nothing or more than one value.
        return observable.toBlocking().single();
    }
}
