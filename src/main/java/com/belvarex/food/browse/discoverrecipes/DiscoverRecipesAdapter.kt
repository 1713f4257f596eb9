/*
 * Feeds a RecyclerView with album sections. An injected factory builds one view holder per view
 * type and gives each holder the whole items list and the two save-toggle callbacks. Dependencies
 * are injected in init from the food component. The adapter remembers the latest
 * RecipesCollectionViewHolder, so a caller can push extra pages or a changed featured recipe into
 * it through loadMore and updateFeaturedCollections. updateAllAlbums replaces the list contents.
 */
package com.belvarex.food.browse.discoverrecipes

import android.content.Context
import android.view.ViewGroup
import com.belvarex.analytics.Analytics
import com.belvarex.food.FoodSingleton
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.discoverrecipes.collectioncard.RecipesCollectionViewHolder
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesBaseViewHolder
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesViewHolderFactory
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import javax.inject.Inject

class DiscoverRecipesAdapter(
    context: Context,
    private val items: List<AllAlbumFeatured>,
    private val onRecommendedSavedClicked: (recipeId: RecipeCardUiModel) -> Unit,
    private val onFeaturedSavedClicked: (id: RecipeCardUiModel) -> Unit
) : AbstractRecyclerViewAdapter<AllAlbumFeatured, DiscoverRecipesBaseViewHolder>(context, items) {

    /**
     * Runs during construction, so analytics and viewHolderFactory are set before the RecyclerView
     * asks for any view holder.
     */
    init {
        FoodSingleton.getComponent(context).inject(this)
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var viewHolderFactory: DiscoverRecipesViewHolderFactory

    // Keeps the last created collection view holder so new recipes can be pushed to it
    lateinit var holder: DiscoverRecipesBaseViewHolder

    /**
     * Each item supplies its own view type, so the factory chooses the holder kind for each album
     * entry.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DiscoverRecipesBaseViewHolder {
        // Every holder is built with the full items list, and only the latest collection one is
        // kept in holder.
        val created = viewHolderFactory.createViewHolder(
            context,
            parent,
            viewType,
            items,
            onRecommendedSavedClicked,
            onFeaturedSavedClicked
        )
        if (created is RecipesCollectionViewHolder) {
            holder = created
        }
        return created
    }

    /**
     * Does nothing before the first collection view holder exists; recipes are then dropped.
     */
    fun loadMore(items: List<Recipes>) {
        if (!::holder.isInitialized) return
        // The holder field has the base type, so this check and cast are needed to reach the
        // methods that only collection holders have.
        if (holder is RecipesCollectionViewHolder) {
            (holder as RecipesCollectionViewHolder).loadMore(items)
        }
    }

    /**
     * Same rule as loadMore: only the most recently created collection holder is updated.
     */
    fun updateFeaturedCollections(updatedFeaturedRecipe: Recipes) {
        if (!::holder.isInitialized) return
        if (holder is RecipesCollectionViewHolder) {
            (holder as RecipesCollectionViewHolder).updateList(updatedFeaturedRecipe)
        }
    }

    /**
     * Returning true marks the tap as handled. The holder receives the item at that position and
     * the analytics instance.
     */
    override fun onItemClick(holder: DiscoverRecipesBaseViewHolder, position: Int): Boolean {
        holder.onViewTapped(context, getItem(position), analytics)
        return true
    }

    override fun onItemLongPress(holder: DiscoverRecipesBaseViewHolder, position: Int): Boolean {
        // Long presses are always reported as not handled.
        return false
    }

    /**
     * Clears the list and refills it through the base adapter; an empty argument leaves the
     * adapter with no items.
     */
    fun updateAllAlbums(recommendedAlbums: ArrayList<AllAlbumFeatured>) {
        clear()
        addAll(recommendedAlbums)
    }

}
