/*
 * Base view holder for the discover-recipes list. It binds AllAlbumFeatured items through
 * ClickableViewHolder, and each subclass must supply its own tap handling.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import android.content.Context
import android.view.View
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

abstract class DiscoverRecipesBaseViewHolder(itemView: View) :
    ClickableViewHolder<AllAlbumFeatured, DiscoverRecipesBaseViewHolder>(
        itemView
    ) {
    /**
     * Tap hook that every subclass must implement.
     */
    abstract fun onViewTapped(
        context: Context,
        collection: AllAlbumFeatured,
        analytics: Analytics
    )
}
