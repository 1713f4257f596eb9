/*
 * Shows a vertical list of recipe cards inside one row of the discover-recipes screen, fed with
 * Recipes lists directly rather than through bind. The constructor fills the adapter with the
 * first items. loadMore appends later pages, dropping cards the adapter already holds. updateList
 * replaces each card that shares a recipe id with an incoming Recipes.
 */
package com.belvarex.food.browse.discoverrecipes.collectioncard

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.analytics.Analytics
import com.belvarex.food.R
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardWrapperMapper
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesBaseViewHolder
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.foundation.ui.view.EmptyRecyclerView

class RecipesCollectionViewHolder(
    itemView: View,
    context: Context,
    items: List<Recipes>?,
    onFeaturedSavedClicked: (RecipeCardUiModel) -> Unit
) : DiscoverRecipesBaseViewHolder(itemView) {

    private val featuredCollectionAdapter: FeaturedCollectionAdapter
    private var items: List<Recipes>? = null

    init {
        this.items = items
        featuredCollectionAdapter = FeaturedCollectionAdapter(context,onFeaturedSavedClicked)
        val collectionsList = itemView.findViewById<EmptyRecyclerView>(R.id.collection_list)
        collectionsList.layoutManager = LinearLayoutManager(context)
        collectionsList.adapter = featuredCollectionAdapter
        // Each Recipes becomes one card. With null items the list starts empty until loadMore
        // supplies a page.
        items?.let { featuredCollectionAdapter.addAll(it.map { items -> RecipeCardWrapperMapper.mapRecipesToCardWrapper(items)}) }
    }

    override fun onViewTapped(context: Context, collection: AllAlbumFeatured, analytics: Analytics) {
        // NO OP
    }

    override fun bind(item: AllAlbumFeatured) {
        // NO OP
    }

    fun loadMore(items: List<Recipes>?) {
        items?.let {
            // Cards equal to ones already in mItems are removed before appending, so a page
            // delivered twice adds nothing new. A null page is ignored.
            featuredCollectionAdapter.addAll(it.map { RecipeCardWrapperMapper.mapRecipesToCardWrapper(it) }.minus(featuredCollectionAdapter.mItems.toSet()))
        }
    }

    fun updateList(recipeWrapper: Recipes) {
        featuredCollectionAdapter.mItems.forEach {
            val ids = recipeWrapper.recipes?.map { recipe -> recipe._id }
            // A card matches when any of its recipes has an id among recipeWrapper's recipe _id
            // values. If recipeWrapper.recipes is null, ids is null and nothing matches. Every
            // matching card is replaced with the same newly mapped card.
            val findRecipe = it.recipes.find { recipe -> ids?.contains(recipe.id) == true }
            if (findRecipe != null) {
                val indexOf = featuredCollectionAdapter.mItems.indexOf(it)
                featuredCollectionAdapter.updateItemAt(indexOf, RecipeCardWrapperMapper.mapRecipesToCardWrapper(recipeWrapper))
            }
        }
    }
}
