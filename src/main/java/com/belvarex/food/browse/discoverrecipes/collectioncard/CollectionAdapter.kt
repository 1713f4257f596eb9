/*
 * Shows Recipes items as collection cards in a list. Each card's layout is inflated through data
 * binding and handed to CollectionCardViewHolder. A tap turns the tapped item into a
 * DiscoverCollection and opens the results screen with it, while a long press starts nothing.
 */
package com.belvarex.food.browse.discoverrecipes.collectioncard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.DiscoverCollection
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.food.databinding.ItemCollectionCardBinding
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

import java.util.Date

class CollectionAdapter(context: Context) : AbstractRecyclerViewAdapter<Recipes, CollectionCardViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCardViewHolder {
        // Inflated with attachToRoot false, so the row takes its layout params from the parent
        // while the list itself adds the row.
        val binding = DataBindingUtil.inflate<ItemCollectionCardBinding>(LayoutInflater.from(context), R.layout.item_collection_card, parent, false)
        return CollectionCardViewHolder(context, binding)
    }

    override fun onItemClick(holder: CollectionCardViewHolder, position: Int): Boolean {
        val item = getItem(position) as Recipes
        val collection = DiscoverCollection.builder()
                .setInternalFilter(item.filter)
                .setTitle(item.title)
                .setImage(item.image)
                .setLastModifiedDate(Date())
                .build()
        DiscoverRecipesResultsActivity.startWith(holder.context, collection)
        return true
    }

    override fun onItemLongPress(holder: CollectionCardViewHolder, position: Int): Boolean {
        return false
    }

}
