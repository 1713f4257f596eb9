/*
 * Row holder whose bind leaves the row as inflated; a tap logs a page name and then opens browse
 * results for the ZERO_POINT_FOOD search type.
 */
package com.belvarex.search.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured;
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesBaseViewHolder;
import com.belvarex.food.browse.model.SearchType;
import com.belvarex.food.browse.ui.activities.BrowseResultsActivity;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.foundation.analytics.AbstractAnalytics;

public class DiscoverZeroPointFoodSearchViewHolder extends DiscoverRecipesBaseViewHolder {


    public DiscoverZeroPointFoodSearchViewHolder(View view) {
        super(view);
    }

    /**
     * Binds nothing, so every item shows the same row content from the layout.
     */
    @Override
    public void bind(AllAlbumFeatured item) {

    }

    @Override
    public void onViewTapped(Context context, AllAlbumFeatured item, AbstractAnalytics analytics) {
       String suggestionText = "";
        // The page name is sent before the new screen starts, so it is recorded even if the launch
        // fails.
        analytics.trackPageName("food:browse:zeropoints");
        // The context must be an Activity, or this cast throws ClassCastException.
        BrowseResultsActivity.InstanceParametersBundle params = new BrowseResultsActivity.InstanceParametersBundle(suggestionText, SearchType.ZERO_POINT_FOOD, SearchType.FOOD.toString(), IngredientType.get((Activity) context), null, true, true);
        BrowseResultsActivity.Companion.start(context, params);
    }
}
