/*
 * Gives the discover recipes list a view holder built on a CardBinding's root view, with bind and
 * tap handlers that do nothing.
 */
package com.belvarex.food.browse.discoverrecipes.myfoodcard

import android.content.Context
import com.belvarex.analytics.Analytics
import com.belvarex.cards.databinding.CardBinding
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesBaseViewHolder

/**
 * Only binding.root goes to the base class; the binding itself is not kept.
 */
internal class DiscoverMyFoodViewHolder(binding : CardBinding) :
    DiscoverRecipesBaseViewHolder(binding.root) {
    override fun bind(item: AllAlbumFeatured) {
    }

    override fun onViewTapped(context: Context, collection: AllAlbumFeatured, analytics: Analytics) {
    }
}
