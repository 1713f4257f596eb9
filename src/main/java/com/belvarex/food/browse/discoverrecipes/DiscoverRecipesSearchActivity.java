/*
 * Search screen for recipes and meals built on the generic food search activity. onCreate injects
 * the search client, and each query gets a new adapter holding that client and the query text.
 * Multi-add is off: the manager is null and its tracking hook is empty. The search box stays
 * locked open, and no page name is tracked.
 */
package com.belvarex.food.browse.discoverrecipes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.common.util.EmptyStateHelper;
import com.belvarex.food.widget.GridSpacingItemDecoration;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.MultiAddManager;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;
import com.belvarex.search.FoodBaseSearchActivity;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.adapter.DiscoverRecipesSearchAdapter;
import com.belvarex.search.model.SearchFood;

import javax.inject.Inject;

public class DiscoverRecipesSearchActivity extends FoodBaseSearchActivity<SearchFood> {

  @Inject FoodSearchClient foodSearchClient;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // foodSearchClient stays null until this injection runs, and getAdapter passes it on, so no
    // adapter should be built before this point.
    FoodSingleton.getComponent().inject(this);

    searchView.setQueryHint(getString(R.string.search_recipes_and_meals));

    getRecyclerView().setBackgroundColor(ContextCompat.getColor(this, R.color.gray4));
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume. The cast below assumes the list is an EmptyRecyclerView, and it gives
    // the empty view the same gray4 background as the list set in onCreate.
    EmptyStateHelper.setup(this, R.drawable.empty_state_discover_recipes, R.string.no_search_results_found);
    ((EmptyRecyclerView) getRecyclerView()).getEmptyView().setBackgroundColor(ContextCompat.getColor(this, R.color.gray4));
  }

  @Override protected RecyclerView.Adapter getAdapter(String searchQuery) {
    return new DiscoverRecipesSearchAdapter(this, foodSearchClient, searchQuery);
  }

  @Override protected RecyclerView.ItemDecoration getItemDecoration() {
    // A single column, with 8dp of spacing converted to pixels for the screen's density.
    return new GridSpacingItemDecoration(1, (int) UIUtil.convertDPToPixels(this, 8), true, 0);
  }

  @Nullable @Override protected MultiAddManager<SearchFood> getMultiAddManager() {
    // Null means this screen has no multi-add manager, so multiAddTrackClicked below has nothing
    // to track.
    return null;
  }

  @Override protected void multiAddTrackClicked() {
  }

  @Override public boolean isSearchLockedOpen() {
    return true;
  }

  @Override protected void trackPageName(AbstractAnalytics analytics) {
    // No page/state to track
  }
}
