/*
 * Feeds SearchFood items into Compose-backed featured-recipe holders for the grid, with list
 * diffing done by SearchFoodDiffUtil. Row taps and saved taps go to the two callbacks passed in by
 * the owning screen.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.ListAdapter
import com.belvarex.search.adapter.holder.FeaturedRecipesViewHolder
import com.belvarex.search.adapter.holder.FeaturedRecipesViewHolderParent
import com.belvarex.search.model.SearchFood

internal class RecipeRecommendationsAdapter(
    private val onRecipeClickListener: (SearchFood) -> Unit,
    private val onSavedClicked: (SearchFood) -> Unit,
) : ListAdapter<SearchFood, FeaturedRecipesViewHolderParent>(SearchFoodDiffUtil()) {

    /**
     * viewType is ignored; each holder wraps a fresh ComposeView and forwards saved taps to
     * onSavedClicked.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeaturedRecipesViewHolder {
        val composeView = ComposeView(parent.context)
        return FeaturedRecipesViewHolder(
            composeView,
            null,
            onSavedClicked = { onSavedClicked(it) }
        )
    }

    override fun onBindViewHolder(holder: FeaturedRecipesViewHolderParent, position: Int) {
        holder.bind(getItem(position))
        // The item is looked up at tap time, using the position captured when the row was bound.
        holder.itemView.setOnClickListener {
            onRecipeClickListener(getItem(position))
        }
    }

    /**
     * Each position becomes its own view type, so a holder is only reused for the same position;
     * for example, rows 0 and 1 never share a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
