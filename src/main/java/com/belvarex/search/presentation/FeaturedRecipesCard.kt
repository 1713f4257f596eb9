/*
 * Renders one row of the featured-recipe results: the row at adapter position 0 shows removable
 * filter pills when a filter with active filters is set, and any other case draws a large bordered
 * recipe card. Removing a pill builds a new Filter from the current one and hands it back through
 * filterChanged, so the caller owns the filter state. The card's GLP details and its minutes
 * wording both depend on a GLP flag read from the context. Card clicks go to onRecipeClicked, and
 * the card shows the saved state without a bookmark handler.
 */
package com.belvarex.search.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.cards.GLPInfo
import com.belvarex.designsystem.cards.RecipeCard
import com.belvarex.designsystem.cards.RecipeCardSize
import com.belvarex.food.R
import com.belvarex.food.hasGlp
import com.belvarex.food.browse.browseresults.presentation.model.FilterPillModel
import com.belvarex.food.browse.browseresults.presentation.model.removeFilterPill
import com.belvarex.food.browse.common.presentation.setAndFillMaxHeightModifier
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.search.BrowseResultsChipWrappers
import com.belvarex.foundation_data.Points
import com.belvarex.mole.blocks.ui.MaxHeightState
import com.belvarex.theme.WWTheme

@Composable
fun FeaturedRecipesCard(
    item: RecipeCardUiModel,
    currentFilter: Filter?,
    filterPills: List<FilterPillModel>,
    filterChanged: (Filter) -> Unit,
    absoluteAdapterPosition: Int,
    onRecipeClicked: () -> Unit = {},
    onSavedClicked: () -> Unit = {}
) {
    val context = LocalContext.current
    val localDensity = LocalDensity.current
    // Remembered so the same height state survives recompositions; it backs the modifier given to
    // the recipe card.
    val maxHeightState = remember { MaxHeightState() }
    val fillMaxHeightModifier = Modifier.setAndFillMaxHeightModifier(maxHeightState, localDensity)

    // Computed once on first composition with no key, so a later change in hasGlp is not picked up
    // while this composable stays composed.
    val isGlpEnabled by remember { mutableStateOf(context.hasGlp()) }

    WWTheme {
        // Only the first row shows the active filter pills
        if (absoluteAdapterPosition == 0 && currentFilter != null && currentFilter.hasFilters) {

            val chipModifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 24.dp)
                .testTag("BROWSE_RESULTS_FILTER_SECTION")
            BrowseResultsChipWrappers(
                filterPills = filterPills,
                modifier = chipModifier,
                onRemoveClicked = { filter ->
                    filterChanged(currentFilter.removeFilterPill(filter))
                })
        } else {
            // Recomputed only when item changes; it is null if the recipe is absent, has no
            // produce, or GLP is off.
            val glpInfo: GLPInfo? = remember(item) {
                item.item?.let { recipe ->
                    if (recipe.produce != null && isGlpEnabled) {
                        GLPInfo(recipe.produce, recipe.protein)
                    } else {
                        null
                    }
                }
            }

            // A ready-made string wins; otherwise preparationTime is both the plural quantity and
            // the format argument, so 1 picks the singular form and 25 the plural one.
            val preparationTime = item.preparationTimeString
                ?: context.resources.getQuantityString(
                    if (isGlpEnabled) R.plurals.mins else R.plurals.minutes,
                    item.preparationTime,
                    item.preparationTime
                )

            RecipeCard(
                titleText = item.name,
                imageUrl = item.imageModel.orEmpty(),
                type = CardType.Bordered,
                size = RecipeCardSize.LARGE,
                modifier = fillMaxHeightModifier,
                captionText = preparationTime,
                points = Points(item.points.toDouble()),
                onBookmarkButtonClicked = null,
                isBookmarked = item.isSaved,
                glpInfo = glpInfo,
                onRecipeCardClicked = onRecipeClicked
            )
        }
    }
}
