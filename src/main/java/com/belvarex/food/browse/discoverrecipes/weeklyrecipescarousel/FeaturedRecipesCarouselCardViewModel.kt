/*
 * Holds a carousel card for one featured recipe collection. Assigning featured rebuilds the card
 * title and the carousel list: up to five recipe items plus a trailing see-all item. A recipe item
 * opens meal details or recipe details, depending on its source type. The see-all item opens the
 * results screen for a DiscoverCollection built from the featured data and tracks an analytics
 * action. shouldShow keeps the card hidden until featured has a non-blank title and the list is
 * non-empty. The header comes from a string resource at construction, and the title starts empty.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.cards.CardModel
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity
import com.belvarex.food.reciperecommendations.model.Featured
import com.belvarex.food.reciperecommendations.model.Hits
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.functional.unwrap

class FeaturedRecipesCarouselCardViewModel(private val resources: Resources,
                                           private val featureManager: FeatureManager,
                                           private val analytics: Analytics)
    : CardModel(CardModel.CardType.Carousel(),
        header = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.carousel_card_header), title = "") {

    /**
     * The setter is the only place that updates titleField and cardItemsField, so both stay in
     * step with featured.
     */
    var featured: Featured? = null
        set(value) {
            field = value
            titleField.set(value?.title)
            val items = getCarouselItems(value)
            // With no hits this is null: no see-all item is added and cardItemsField becomes null.
            // With seven hits the list holds five recipes plus see-all, six entries in all.
            val carouselItems = items.takeIf { it.isNotEmpty() }?.toMutableList<CardModel>()
            // This runs after the field is assigned, so the see-all label uses the new title.
            val recipeSeeAllCardItem = createRecipeSeeAllCardItem()
            carouselItems?.add(recipeSeeAllCardItem)

            cardItemsField.set(carouselItems);
        }

    private fun getCarouselItems(foods: Featured?): List<FeaturedRecipesCarouselItems> {
        // Each list index becomes the item id, 0 to 4 at most.
        return foods?.hits?.take(5)?.mapIndexed { index, recipe ->
            FeaturedRecipesCarouselItems(index, resources, recipe)
        } ?: emptyList()
    }

    private fun createRecipeSeeAllCardItem(): RecipeSeeAllCardItem {
        return RecipeSeeAllCardItem(resources, featured?.title ?: "") { view ->
            featured?.let {
                val collection = DiscoverCollection(it.filter, it.title, it.description, it.image)
                DiscoverRecipesResultsActivity.startWith(view.context, collection)
            }

            FoodAnalyticsUtil.trackAction(analytics, "food:browse:seeall")
        }
    }

    /**
     * Elvis binds tighter than &&, so a null item list counts as false rather than failing.
     */
    override fun shouldShow(context: Context): Boolean = !featured?.title.isNullOrBlank() &&
            cardItemsField.get()?.isNotEmpty() ?: false

    /**
     * Tapping the card itself does nothing; navigation happens only through its items.
     */
    override fun onCardTapped(view: View) {
    }


    /**
     * A null preparationTime becomes 0, used both to pick the plural form and as its format
     * argument.
     */
    private class FeaturedRecipesCarouselItems(
        itemId: Int,
        resources: Resources,
        private val hits: Hits
    ) : CardModel.CardType.Carousel.ItemModel(
        id = itemId,
        title = hits.displayName ?: "",
        description = `$InternalALPlugin`.getQuantityStringNoDefaultValue(
            resources,
            R.plurals.minutes,
            hits.preparationTime ?: 0,
            hits.preparationTime ?: 0
        ) ,
        imageUrl = hits.images?.SQUARE600?.url,
        pointsCoinValue = hits.points){
        override fun onCardTapped(view: View) {
            // Only MEMBERMEAL and WWMEAL open meal details; every other type getType returns opens
            // recipe details.
            when (FoodSourceType.getType(hits.sourceType)) {
                FoodSourceType.MEMBERMEAL,
                FoodSourceType.WWMEAL -> {
                    showMealDetails(view)
                }
                else -> {
                    showRecipeDetails(view)
                }
            }
        }

        private fun showMealDetails(view: View) {
            // The view's context is unwrapped to its Activity before starting the details screen,
            // which is tracked with the OTHER path.
            MealDetailsActivity.startWith(
                view.context.unwrap(Activity::class.java),
                FoodSourceType.getType(hits.sourceType),
                hits.id,
                hits.versionId,
                IngredientType.NOT_INGREDIENT,
                FoodOmnitureConstants.PathTakenToTrack.OTHER,
                FoodOmnitureConstants.TabSelectionType.NA,
                1000
            )
        }

        private fun showRecipeDetails(view: View) {
            // Recipe details are tracked under the FEATURED_RECIPES path, unlike meal details
            // above.
            RecipeDetailsActivity.startWith(
                view.context.unwrap(Activity::class.java),
                FoodSourceType.getType(hits.sourceType),
                hits.id,
                hits.versionId,
                0f,
                null,
                IngredientType.NOT_INGREDIENT,
                null,
                FoodOmnitureConstants.PathTakenToTrack.FEATURED_RECIPES,
                FoodOmnitureConstants.TabSelectionType.NA,
                1000
            )
        }

        /**
         * Items always report visible; whether the carousel appears is decided by the card's
         * shouldShow.
         */
        override fun shouldShow(context: Context): Boolean = true
    }
}
