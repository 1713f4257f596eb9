/*
 * Renders one search hit as a featured recipe card inside a ComposeView. It maps the SearchFood to
 * a card model and passes the filter state, filter pills and callbacks given at construction into
 * the card. Recipe taps from the card or from onClick both go through SearchFood.onRecipeClicked,
 * which opens a details screen for the hit.
 */
package com.belvarex.search.adapter.holder

import android.app.Activity

import androidx.compose.ui.platform.ComposeView

import com.belvarex.food.browse.browseresults.presentation.model.FilterPillModel
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardModelMapper
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.search.model.SearchFood
import com.belvarex.search.presentation.FeaturedRecipesCard

class FeaturedRecipesViewHolder(
    private val composeView: ComposeView,
    query: String?,
    val currentFilter: Filter? = null,
    private val filterPills: List<FilterPillModel> = emptyList(),
    private val filterChanged: (Filter) -> Unit = {},
    private val onSavedClicked: (SearchFood) -> Unit = {},
) : FeaturedRecipesViewHolderParent(composeView, query) {

    // Each bind replaces the ComposeView's whole content. The context is cast to Activity, so the
    // view must sit inside an Activity or the cast throws.
    override fun bind(item: SearchFood) {
        composeView.setContent {
            FeaturedRecipesCard(
                item = RecipeCardModelMapper.mapSearchFoodToUiModel(item),
                currentFilter = currentFilter,
                filterPills = filterPills,
                filterChanged = filterChanged,
                absoluteAdapterPosition = absoluteAdapterPosition,
                onRecipeClicked = { item.onRecipeClicked(composeView.context as Activity) },
                onSavedClicked = { onSavedClicked(item) },
            )
        }
    }

    // Opens the details screen and then always returns true to report the click as handled.
    override fun onClick(
        activity: Activity,
        item: SearchFood,
    ): Boolean {
        item.onRecipeClicked(activity)
        return true
    }
}
