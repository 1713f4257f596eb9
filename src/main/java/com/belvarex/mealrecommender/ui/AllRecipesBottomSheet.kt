/*
 * Shows the given recipes in a bottom sheet as a title followed by a two-column grid of recipe
 * cards, all inside an analytics screen block named "mealrec_all_matches". Tapping a card first
 * logs a card-tap event carrying the recipe id and the screen data, then routes to that recipe's
 * details with the given time of day. Dismissing the sheet calls onDismiss.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.cards.RecipeCard
import com.belvarex.designsystem.cards.RecipeCardSize
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.TimeOfDay
import com.belvarex.mealrecommender.analytics.MealRecommenderAnalytics.MealRecommenderAction
import com.belvarex.mealrecommender.analytics.trackCardAction
import com.belvarex.mealrecommender.routeToRecipeDetails
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.spacing.Spacing16

/**
 * The recipes list is shown in the given order, with pairs filling rows left to right; an empty
 * list leaves only the title in the sheet.
 */
@Composable
internal fun AllRecipesBottomSheet(
    timeOfDay: TimeOfDay,
    recipes: List<Recipe>,
    modifier: Modifier = Modifier,
    analytics: Analytics,
    onDismiss: () -> Unit
) {
    // The scope is remembered across recompositions and is the receiver for routeToRecipeDetails
    // inside card click handlers.
    val coroutineScope = rememberCoroutineScope()
    // The context is captured during composition so the click lambdas can pass it on later,
    // outside composition.
    val context = LocalContext.current
    screen(analytics, ScreenName("mealrec_all_matches")) {
        // Read inside the screen block's content; this value is attached to every card-tap event
        // sent below.
        val screenData = LocalAnalyticsScreenData.current
        // The sheet wraps its content and hands onDismiss over as its dismissal callback; status
        // bar padding keeps it clear of the status bar.
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                dataType = BottomSheetDataType.Action,
                onBottomSheetDismissed = onDismiss
            ),
            modifier = modifier.statusBarsPadding()
        ) {
            // Top padding sits outside the scrolling area, while the content padding on the sides
            // and bottom scrolls with the items; spacedBy puts 16-unit gaps between the title and
            // each row.
            LazyColumn(
                modifier = Modifier
                    .padding(top = Spacing16.dimen)
                    .fillMaxSize(),
                contentPadding = PaddingValues(
                    start = Spacing16.dimen,
                    end = Spacing16.dimen,
                    bottom = Spacing16.dimen
                ),
                verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            ) {
                item { AllRecipesTitle() }

                // The item count is the number of pairs, and each row fetches its own pair by
                // index. For example, 5 recipes chunk into [2, 2, 1], giving 3 rows whose last row
                // holds one card.
                items(recipes.chunked(2).size) { index ->
                    val recipesRow = recipes.chunked(2)[index]
                    // IntrinsicSize.Max sizes the row to its tallest child's intrinsic height, so
                    // both cards in a pair can share one height while staying aligned to the top.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen)
                    ) {
                        // Each card takes weight 1f, so a full pair splits the row width equally
                        // after the 16-unit gap between them.
                        recipesRow.forEach { recipe ->
                            RecipeCard(
                                modifier = Modifier
                                    .weight(1f),
                                titleText = recipe.title,
                                imageUrl = recipe.imageUrl,
                                type = CardType.Bordered,
                                size = RecipeCardSize.LARGE,
                                points = Points(recipe.points),
                                onRecipeCardClicked = {
                                    analytics.trackCardAction(
                                        MealRecommenderAction.MEAL_REC_CARD_ITEM_TAP,
                                        screenData,
                                        mapOf(
                                            "TYPE" to "RECIPE",
                                            "ID" to recipe.id
                                        )
                                    )
                                    coroutineScope.routeToRecipeDetails(
                                        context = context,
                                        timeOfDay = timeOfDay,
                                        recipe = recipe
                                    )
                                }
                            )
                        }

                        // Keeps a lone card in the last row at half width
                        if (recipesRow.size < 2) {
                            Spacer(
                                modifier = Modifier
                                    .weight(1f)
                            )
                        }
                    }
                }
            }
        }
    }
}
