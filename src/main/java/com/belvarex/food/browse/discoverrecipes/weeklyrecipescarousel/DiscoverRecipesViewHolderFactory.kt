/*
 * Builds the view holder for each row of the discover recipes list by matching the integer view
 * type against DiscoverViewType values. Collection cards get the recipes of the one matching item,
 * the my-food card gets its own MyFoodsViewModel, and the recommendation and personal rows wrap a
 * new ComposeView. Any other view type falls back to a carousel card bound to a fresh
 * FeaturedRecipesCarouselCardViewModel. The two save callbacks reach only the collection and
 * recommendation holders.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belvarex.analytics.Analytics
import com.belvarex.cards.databinding.CardBinding
import com.belvarex.cards.databinding.CardCarouselBinding
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.discoverrecipes.DiscoverViewType
import com.belvarex.food.browse.discoverrecipes.collectioncard.RecipesCollectionViewHolder
import com.belvarex.food.browse.discoverrecipes.myfoodcard.DiscoverMyFoodViewHolder
import com.belvarex.food.browse.discoverrecipes.myfoodcard.MyFoodsViewModel
import com.belvarex.food.databinding.ItemCollectionCardListBinding
import com.belvarex.foundation.getAppComponent

class DiscoverRecipesViewHolderFactory(private val analytics: Analytics) {

    fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewHolderType: Int,
        items: List<AllAlbumFeatured>,
        onRecommendedSavedClicked: (RecipeCardUiModel) -> Unit,
        onFeaturedSavedClicked: (RecipeCardUiModel) -> Unit
    ): DiscoverRecipesBaseViewHolder =
        when {
            viewHolderType == DiscoverViewType.COLLECTION_CARD.viewType -> {
                // single throws unless exactly one item has the collection-card type. The recipes
                // are read once here, when the holder is created, not again on later binds.
                val collectionData =
                    items.single { it.viewType == DiscoverViewType.COLLECTION_CARD.viewType }

                // Passing parent with attachToParent false lets the layout params resolve while
                // leaving the RecyclerView to attach the row itself.
                val view: View = ItemCollectionCardListBinding.inflate(
                    LayoutInflater.from(context), parent, false
                ).root

                RecipesCollectionViewHolder(
                    view,
                    context,
                    collectionData.recipes,
                    onFeaturedSavedClicked
                )
            }
            viewHolderType == DiscoverViewType.DISCOVER_MY_FOOD.viewType -> {
                // The view model is set before the holder exists, so each my-food holder owns its
                // own MyFoodsViewModel instance.
                val view = CardBinding.inflate(
                    LayoutInflater.from(context), parent, false
                ).also { binding ->
                    binding.setViewModel(MyFoodsViewModel(context, analytics))
                }
                DiscoverMyFoodViewHolder(view)
            }
            viewHolderType == DiscoverViewType.DISCOVER_RECIPE_RECOMMENDATION.viewType -> {
                // The ComposeView is created without the parent, so it gets no layout params from
                // it.
                val view = ComposeView(context)
                // The lambda only forwards the tapped model to onRecommendedSavedClicked.
                CarouselFeaturedRecipesViewHolder(view, analytics) { model ->
                    onRecommendedSavedClicked(model)
                }
            }
            viewHolderType == DiscoverViewType.PERSONAL_RECIPES.viewType -> {
                val view = ComposeView(context)
                PersonalRecipesHeaderViewHolder(view, analytics)
            }
            else -> {
                // This branch catches every view type not matched above, including values outside
                // DiscoverViewType.
                val view = CardCarouselBinding.inflate(
                    LayoutInflater.from(context), parent, false
                ).also {
                    // Each carousel holder gets its own view model; its featured data stays null
                    // until FeaturedRecipesViewHolder.bind sets it.
                    it.viewModel = FeaturedRecipesCarouselCardViewModel(
                        context.getResources(),
                        context.getAppComponent().featureManager(),
                        analytics
                    )
                }
                FeaturedRecipesViewHolder(view, analytics)
            }
        }
}
