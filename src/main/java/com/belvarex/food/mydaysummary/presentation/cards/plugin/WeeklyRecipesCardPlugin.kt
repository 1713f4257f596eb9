/*
 * Builds a "my day" carousel card that shows up to five recipe or meal search results plus a
 * trailing see-all item. The companion's update helpers push a recipe card or a set of search
 * results into the model of each registered plugin and then refresh it. The model's property
 * setters rebuild the title and the item list as values arrive. Tapping an item opens a meal or
 * recipe detail screen, tapping the card opens discovery, and the see-all item opens a filtered
 * results screen.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.browse.discoverrecipes.DiscoverCollection
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.meals.MealDetailActivity
import com.belvarex.food.mydaysummary.presentation.cards.model.RecipeCard
import com.belvarex.food.recipes.RecipeDetailActivity
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.AnalyticsInfo
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.search.model.SearchFood
import com.belvarex.search.model.SearchFoods

import java.util.Date

class WeeklyRecipesCardPlugin(
        private val analytics: AbstractAnalytics,
        private val featureManager: FeatureManager
) : CardPlugin<WeeklyRecipesCardPlugin.ViewModel>() {

    companion object {
        /**
         * Lets callers write WeeklyRecipesCardPlugin(context) to get the instance held by the
         * FoodSingleton component instead of building a new one.
         */
        operator fun invoke(context: Context): WeeklyRecipesCardPlugin = FoodSingleton.getComponent(context).weeklyRecipesCardPlugin

        fun updateRecipe(context: Context?, owner: LifecycleOwner, recipeCard: RecipeCard?) {
            // A null context makes the whole update a no-op.
            context?.let {
                // toSet drops duplicate registrations, so each distinct plugin instance is applied
                // and refreshed only once per call.
                Plugins2.filterIsInstance<WeeklyRecipesCardPlugin>().toSet().forEach { plugin ->
                    val model = plugin.apply(context, owner)
                    model.recipeCard = recipeCard
                    model.refresh(context)
                }
            }
        }

        fun updateCarousel(context: Context?, owner: LifecycleOwner, foods: SearchFoods?) {
            context?.let {
                Plugins2.filterIsInstance<WeeklyRecipesCardPlugin>().toSet().forEach { plugin ->
                    val model = plugin.apply(context, owner)
                    model.foods = foods
                    model.refresh(context)
                }
            }
        }
    }

    override fun createCardModel(context: Context) = ViewModel(context.resources, analytics, featureManager)

    class ViewModel(private val resources: Resources, private val analytics: AbstractAnalytics, private val featureManager: FeatureManager) : CardModel(CardModel.CardType.Carousel(),
            title = resources.getString(R.string.carousel_card_header),
            subtitle = "",
            cardActionText = resources.getString(R.string.recipe_carousel_explore_all_title)) {

        var recipeCard: RecipeCard? = null
            set(value) {
                field = value
                // The card title follows the recipe card, and a null card clears it.
                titleField.set(value?.title)
            }

        var foods: SearchFoods? = null
            set(value) {
                field = value
                // The see-all item is appended even when there are no hits, so after any foods
                // assignment the list holds at least one item. Its label is taken from the
                // recipeCard current at this moment, so a recipe card set afterwards does not
                // change the label until foods is set again.
                cardItemsField.set(getCarouselItems(value) + createRecipeSeeAllCardItem())
            }

        // Only the first five hits become items, and the position 0 to 4 is used as the item id.
        // For example, 8 hits give 5 recipe items plus the see-all item, 6 in total.
        private fun getCarouselItems(foods: SearchFoods?) = foods?.hits?.take(5)?.mapIndexed { index, food ->
            RecipeItem(index, resources, food)
        } ?: emptyList()

        private fun createRecipeSeeAllCardItem(): RecipeSeeAllCardItem {
            // The click handler reads recipeCard at tap time. Without a recipe card it skips
            // navigation and only tracks the action.
            return RecipeSeeAllCardItem(resources, recipeCard?.title?.toLowerCase() ?: "", onClick = { view ->
                recipeCard?.let { recipeCard ->
                    DiscoverRecipesResultsActivity.startWith(view.context, DiscoverCollection.builder()
                            .setInternalFilter(recipeCard.filter)
                            .setTitle(recipeCard.title)
                            .setImage(recipeCard.image)
                            .setLastModifiedDate(Date())
                            .build())
                }
                analytics.trackAction("food:featuredcollection:seeall")
            })
        }

        override fun onCardTapped(view: View) {
            DiscoverRecipesActivity.startWith(view.context)
            analytics.trackAction(AnalyticsInfo("explore", "food", recipeType = "recipe"))
        }

        // Shows only when the title is non-blank, the item list is non-null and non-empty, and the
        // feature is enabled. Elvis binds tighter than &&, so a null list counts as false before
        // the feature check is combined in.
        override fun shouldShow(context: Context) =
                recipeCard?.title != null && cardItemsField.get() != null && recipeCard?.title?.isNotBlank() == true && cardItemsField.get()?.any()
                        ?: false && featureManager.isFeatureEnabled(FoodFeature.MY_DAY_CARDS_RECIPE)

        private data class RecipeItem(
                private val recipeId: Int,
                private val resources: Resources,
                private val searchFood: SearchFood
        ) : CardModel.CardType.Carousel.ItemModel(recipeId, searchFood._displayName,
                resources.getQuantityString(R.plurals.minutes, searchFood.preparationTime, searchFood.preparationTime),
                imageUrl = searchFood.images.getSQUARE600()?.url(), points = searchFood.points
        ) {
            override fun onCardTapped(view: View) = showDetails(view)

            override fun shouldShow(context: Context) = true

            private fun showDetails(view: View) {
                // The two meal source types open the meal detail screen. Every other source type
                // opens the recipe detail screen.
                when (searchFood.sourceType) {
                    FoodSourceType.MEMBERMEAL,
                    FoodSourceType.WWMEAL -> showMealDetails(view)
                    else -> showRecipeDetails(view)
                }
            }

            private fun showMealDetails(view: View) {
                // getActivity returns null when the view's context chain has no Activity, and that
                // null is passed straight to the detail screen.
                MealDetailActivity.startWith(view.context.getActivity(), searchFood.sourceType, searchFood._id,
                        searchFood.versionId, IngredientType.NOT_INGREDIENT, FoodOmnitureConstants.PathTakenToTrack.OTHER,
                        FoodOmnitureConstants.TabSelectionType.NA, null, 1000)
            }

            private fun showRecipeDetails(view: View) {
                RecipeDetailActivity.startWith(view.context.getActivity(), searchFood.sourceType, searchFood._id,
                        searchFood.versionId, searchFood.quantity, null,
                        IngredientType.NOT_INGREDIENT, null,
                        FoodOmnitureConstants.PathTakenToTrack.OTHER, FoodOmnitureConstants.TabSelectionType.NA, null, 1000)
            }
        }
    }
}

// Walks up the context wrappers to the hosting activity, or null if there is none.
private fun Context.getActivity(): Activity? {
    var tempContext: Context = this
    // Unwraps nested wrappers through baseContext until it finds an Activity. It ends with null
    // once it reaches a context that is not a ContextWrapper.
    while (tempContext is ContextWrapper) {
        if (tempContext is Activity) {
            return tempContext
        }
        tempContext = tempContext.baseContext
    }
    return null
}
