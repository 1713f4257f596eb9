/*
 * Renders one recipe search result into a ComposeView, drawing either a row of removable filter
 * pills or a recipe card. bind maps the SearchFood to a RecipeCardUiModel and sets Compose
 * content. shouldShowFilterPills picks which branch draws, and onClick repeats that check so a tap
 * on the pill row never reaches searchCallbacks. Removing a pill builds a new Filter from
 * currentFilter and hands it to filterChanged. Saves go out through onSavedClicked.
 */
package com.belvarex.search.adapter

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.cards.GLPInfo
import com.belvarex.designsystem.cards.RecipeCard
import com.belvarex.designsystem.cards.RecipeCardSize
import com.belvarex.food.R
import com.belvarex.food.browse.browseresults.presentation.model.FilterPillModel
import com.belvarex.food.browse.browseresults.presentation.model.removeFilterPill
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCard
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardModelMapper
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.common.presentation.setAndFillMaxHeightModifier
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.search.BrowseResultsChipWrappers
import com.belvarex.food.browse.discoverrecipes.search.SearchCallbacks
import com.belvarex.food.hasGlp
import com.belvarex.food.wteBdsComponents
import com.belvarex.foundation_data.Points
import com.belvarex.mole.blocks.ui.MaxHeightState
import com.belvarex.search.adapter.holder.FeaturedRecipesViewHolderParent
import com.belvarex.search.model.SearchFood
import com.belvarex.theme.WWTheme

/**
 * ViewHolder for Recipe Search results
 */
class RecipeSearchResultViewHolder(
    private val composeView: ComposeView,
    query: String?,
    val currentFilter: Filter?,
    private val filterPills: List<FilterPillModel>,
    private val filterChanged: (Filter) -> Unit,
    private val searchCallbacks: SearchCallbacks,
    private val onSavedClicked: (SearchFood) -> Unit
) : FeaturedRecipesViewHolderParent(composeView, query) {

    /**
     * Each call replaces the view's whole Compose content, so rebinding a recycled holder discards
     * what the previous bind drew.
     */
    override fun bind(item: SearchFood) {
        val uiModel = RecipeCardModelMapper.mapSearchFoodToUiModel(item)

        composeView.apply {
            setContent {
                WWTheme {
                    // The check reads absoluteAdapterPosition when the content composes, so only
                    // the first adapter row can become the pill row.
                    if (shouldShowFilterPills()) {
                        BrowseResultsChipWrappers(
                            filterPills = filterPills,
                            modifier = Modifier.padding(
                                start = 4.dp,
                                top = 0.dp,
                                end = 4.dp,
                                bottom = 26.dp
                            ),
                            onRemoveClicked = { filter ->
                                currentFilter?.let {
                                    // When currentFilter is null nothing is sent; otherwise the
                                    // filter without that pill is passed up.
                                    filterChanged(it.removeFilterPill(filter))
                                }
                            }
                        )
                    } else {
                        val context = LocalContext.current
                        val density = LocalDensity.current
                        val heightState = remember { MaxHeightState() }
                        // remember keeps the same MaxHeightState across recompositions, so the
                        // height modifier keeps working with one shared state.
                        val modifier = Modifier.setAndFillMaxHeightModifier(heightState, density)
                        // Both flags are read once and remembered, and neither state is written
                        // here, so later changes are not seen until the content is set again.
                        val hasGLPState = remember { mutableStateOf(context.hasGlp()) }
                        val featureWwProductsReleased = remember { mutableStateOf(wteBdsComponents()) }
                        val hasGlpValue = hasGLPState.value
                        // Keyed on item, so it is rebuilt only when the bound item changes. The
                        // inner item is the model's own item, and GLP info is made from its
                        // produce and protein only when it is present and the GLP flag is set;
                        // otherwise the card gets null.
                        val glpInfo = remember(item) {
                            val item = uiModel.item
                            if (item != null && hasGlpValue) {
                                GLPInfo(item.produce, item.protein)
                            } else null
                        }

                        if (featureWwProductsReleased.value) {
                            // A preformatted preparationTimeString wins; otherwise the minutes are
                            // formatted with one of two plural resources, chosen by the GLP flag.
                            val preparationTime = uiModel.preparationTimeString ?: `$InternalALPlugin`.getQuantityStringNoDefaultValue(
                                context.resources,
                                if (hasGlpValue) R.plurals.mins else R.plurals.minutes,
                                uiModel.preparationTime,
                                uiModel.preparationTime
                            )

                            // A missing image becomes an empty URL, and points are wrapped as a
                            // Double. A tap routes through onClick, which casts the composition's
                            // context to Activity.
                            RecipeCard(
                                titleText = uiModel.name,
                                imageUrl = uiModel.imageModel ?: "",
                                modifier = modifier,
                                type = CardType.Bordered,
                                size = RecipeCardSize.LARGE,
                                captionText = preparationTime,
                                points = Points(uiModel.points.toDouble()),
                                isBookmarked = uiModel.isSaved,
                                glpInfo = glpInfo,
                                onRecipeCardClicked = {
                                    onClick(context as Activity, item)
                                }
                            )
                        } else {
                            // This card draws the whole ui model on a rounded themed background,
                            // and its bookmark callback forwards the item to onSavedClicked.
                            RecipeCard(
                                modifier = Modifier.background(color = WWTheme.wwColors.ww500, RoundedCornerShape(8.dp)),
                                model = uiModel,
                                isGLP = hasGLPState.value,
                                context = context,
                                isBookmarkingEnabled = false,
                                onBookmarkClicked = {
                                    onSavedClicked(item)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * All three must hold: first adapter row, at least one pill, and a non-null filter whose
     * hasFilters is true. A null filter gives false.
     */
    private fun shouldShowFilterPills(): Boolean = this.absoluteAdapterPosition == 0 && filterPills.isNotEmpty() && currentFilter?.hasFilters == true

    /**
     * Always returns true. On the pill row a tap does nothing more; on any other row it is
     * forwarded to searchCallbacks.
     */
    override fun onClick(activity: Activity, item: SearchFood): Boolean {
        return if (shouldShowFilterPills()) {
            true
        } else {
            searchCallbacks.onItemClicked(item)
            true
        }
    }
}
