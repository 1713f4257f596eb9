/*
 * Sets up the list item that starts recipe creation, with its title and icon. Tapping it opens one
 * of two recipe builder screens, chosen by a feature flag. The tap is then logged to analytics,
 * whichever screen opened.
 */
package com.belvarex.food.browse.discoverrecipes.myfoodcard

import android.app.Activity
import android.content.Context
import android.view.View
import com.belvarex.analytics.Analytics
import com.belvarex.cards.CardModel
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.functional.unwrap

internal class CreateRecipesCardModel(context: Context, private val analytics: Analytics) : CardModel.CardType.List.ItemModel(
    title = context.getString(R.string.discover_recipes_food_card_create_recipe),
    imageRes = R.drawable.ic_create_recipe
) {

    override fun onCardTapped(view: View) {
        // The flag is read on each tap, so changing it affects the next tap without rebuilding the
        // item.
        if (isEnabled(FoodFeature.RECIPE_CREATION_BDS)) {
            // The !! throws if unwrap returns null, so the tapped view must sit inside an
            // Activity.
            view.context.unwrap(Activity::class.java)!!.let { activity ->
                BDSRecipeBuilderActivity.startWith(activity)
            }
        } else {
            view.context.unwrap(Activity::class.java)!!.let { activity ->
                RecipeBuilderActivity.startWith(activity)
            }
        }

        // Logged only after a builder has started; a throw from either !! means nothing is logged.
        FoodAnalyticsUtil.trackAction(analytics,"food:browse:created")
    }

    override fun shouldShow(context: Context) = true
}
