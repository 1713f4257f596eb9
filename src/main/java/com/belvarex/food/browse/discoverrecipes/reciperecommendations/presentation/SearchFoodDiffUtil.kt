package com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation

import androidx.recyclerview.widget.DiffUtil
import com.belvarex.search.model.SearchFood

/**
 * Recommended recipes are the same item when their ids match and unchanged when they are equal
 * (SearchFood's own equals) and keep their saved state.
 */
internal class SearchFoodDiffUtil : DiffUtil.ItemCallback<SearchFood>() {
    override fun areItemsTheSame(oldItem: SearchFood, newItem: SearchFood): Boolean =
        oldItem._id == newItem._id

    override fun areContentsTheSame(oldItem: SearchFood, newItem: SearchFood): Boolean =
        oldItem == newItem && oldItem.isFavorite == newItem.isFavorite
}
