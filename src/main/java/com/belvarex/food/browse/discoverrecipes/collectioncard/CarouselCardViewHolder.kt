/*
 * Renders one featured recipe collection as Compose content inside a RecyclerView holder: a spaced
 * header whose see-all action opens the collection results screen, then a row of recipe cards.
 * Tapping a card picks its destination from the card's source type, opening either meal details or
 * recipe details. The save action is not handled here and goes straight to the callback passed in
 * by the adapter.
 */
package com.belvarex.food.browse.discoverrecipes.collectioncard

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.browse.common.presentation.RecipeCardsRow
import com.belvarex.food.browse.common.presentation.RecipeSectionHeader
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardWrapperUiModel
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12

/**
 * The compose view is both the holder's item view and the host that bind fills; onSavedClicked is
 * forwarded unchanged to RecipeCardsRow.
 */
class CarouselCardViewHolder(
    private val composeView: ComposeView,
    internal val onSavedClicked: ((RecipeCardUiModel) -> Unit),
) : ClickableViewHolder<RecipeCardWrapperUiModel, CarouselCardViewHolder>(composeView) {
    /**
     * setContent replaces any earlier composition, so a recycled holder shows only the item from
     * its latest bind.
     */
    override fun bind(item: RecipeCardWrapperUiModel) {
        composeView.setContent {
            // This is the context the ComposeView was created with; the click lambdas below
            // capture it, and the meal branch casts it.
            val context = LocalContext.current

            WWTheme {

                // Items stack from the top in this order: spacer, header, spacer, card row.
                // See-all rebuilds a DiscoverCollection from the wrapper's filter, title,
                // subtitle, image and id, so the results screen gets the same collection this row
                // shows.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // space in between the top of the header and header title
                    Spacer(modifier = Modifier.height(Spacing12.dimen))

                    // Header
                    RecipeSectionHeader(
                        title = item.title,
                        seeAllAction = {
                            val discoverCollection = DiscoverCollection(
                                internalFilter = item.internalFilter,
                                title = item.title,
                                subTitle = item.subTitle,
                                image = item.image,
                                id = item.id
                            )

                            DiscoverRecipesResultsActivity.startWith(context, discoverCollection)
                        }
                    )

                    // space in between the bottom of the header and carousel content
                    Spacer(modifier = Modifier.height(Spacing12.dimen))

                    // The trailing lambda handles a card tap. For example, a WWRECIPE card opens
                    // recipe details with its id and type, a WWMEAL card opens meal details, and
                    // any source type outside the four listed does nothing.
                    RecipeCardsRow(
                        cards = item.recipes,
                        onSavedClicked = onSavedClicked,
                    ) { recipe ->

                        when (recipe.sourceType) {
                            // The cast fails if the ComposeView's context is not an
                            // AppCompatActivity. The request id of 1000 and the two nulls are
                            // passed to every meal detail screen from here.
                            FoodSourceType.MEMBERMEAL, FoodSourceType.WWMEAL -> {
                                // Meal details also get the card's vegetable servings, the fixed
                                // tracking values OTHER and NA, and shouldGoBack set to false.
                                MealDetailsActivity.startWith(
                                    context as AppCompatActivity,
                                    type = recipe.sourceType,
                                    id = recipe.id,
                                    versionId = null,
                                    ingredientType = null,
                                    originPath = FoodOmnitureConstants.PathTakenToTrack.OTHER,
                                    tabSelectedToTrack = FoodOmnitureConstants.TabSelectionType.NA,
                                    requestId = 1000,
                                    vegetableServings = recipe.vegetableServings,
                                    shouldGoBack = false,
                                )
                            }
                            FoodSourceType.MEMBERRECIPE, FoodSourceType.WWRECIPE -> {
                                // This branch passes the context uncast, with only the id and
                                // source type wrapped in Arguments.
                                E2ERecipeDetailsActivity.startWith(
                                    context,
                                    arguments = Arguments(
                                        id = recipe.id,
                                        sourceType = recipe.sourceType
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
