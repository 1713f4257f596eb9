/*
 * Draws a featured-recipes carousel into a ComposeView with Compose. It shows a section header,
 * then a horizontal row of recipe cards built from the item's carousel card templates. The
 * header's see-all tap and each card tap open the action URL through context.routeToScreen. Save
 * taps are passed to the onSavedClicked callback from the constructor. Each bind call sets the
 * view's whole content again from the given item.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.Analytics
import com.belvarex.food.browse.common.presentation.RecipeCardsRow
import com.belvarex.food.browse.common.presentation.RecipeSectionHeader
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardModelMapper
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.space.mydaysummary.mydaytemplate.model.CarouselCardContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.EndCardTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.RecipeCardTemplate
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.tracking.extensions.routeToScreen

/**
 * The caller supplies the ComposeView that holds the UI and the callback that receives the card
 * model when a card's save control is tapped.
 */
internal class CarouselFeaturedRecipesViewHolder(
    private val composeView: ComposeView,
    private val analytics: Analytics,
    private val onSavedClicked: (RecipeCardUiModel) -> Unit
) : DiscoverRecipesBaseViewHolder(composeView) {

    override fun bind(item: AllAlbumFeatured) {
        composeView.setContent {
            // The Context is read inside the composition so the click lambdas below can start
            // routing later.
            val context = LocalContext.current
            WWTheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(Spacing12.dimen))
                    // See-all uses the action URL of the first EndCardTemplate among the cards. If
                    // there is no such card or it has no URL, the tap does nothing.
                    RecipeSectionHeader(
                        title = item.recommendedRecipes?.contentData?.title.orEmpty(),
                        seeAllAction = {
                            (item.recommendedRecipes?.contentData as CarouselCardContentData).cards?.filterIsInstance<EndCardTemplate>()?.firstOrNull()?.contentData?.action?.url?.let { context.routeToScreen(Uri.parse(it)) }
                        }
                    )
                    Spacer(modifier = Modifier.height(Spacing12.dimen))
                    // Only RecipeCardTemplate cards are mapped, and their order is kept. For
                    // example, cards [recipe A, end card, recipe B] give two UI models, A then B.
                    // Null cards give an empty row.
                    val recipes = (item.recommendedRecipes?.contentData as CarouselCardContentData).cards?.filterIsInstance<RecipeCardTemplate>()?.map {
                        RecipeCardModelMapper.mapCardTemplateToUiModel(it)
                    }.orEmpty()
                    // A card with no action URL ignores taps.
                    RecipeCardsRow(
                        cards = recipes,
                        onSavedClicked = {
                            onSavedClicked.invoke(it)
                        },
                        onRecipeClicked = { card -> card.action?.url?.let { context.routeToScreen(Uri.parse(it)) } }
                    )

                }
            }
        }
    }

    /**
     * Left empty: taps are handled by the click lambdas set up in bind.
     */
    override fun onViewTapped(context: Context, collection: AllAlbumFeatured, analytics: Analytics) {
    }
}
