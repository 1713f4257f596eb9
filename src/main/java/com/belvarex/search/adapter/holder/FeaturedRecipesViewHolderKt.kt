/*
 * Opens a details screen for a search hit, choosing the screen by the hit's source type. Member
 * and WW meals open the meal details screen, and member and WW recipes open the recipe details
 * screen. Any other source type does nothing. This is the shared click path for featured recipe
 * cards.
 */
@file:JvmName("FeaturedRecipesViewHolderKt")

package com.belvarex.search.adapter.holder

import android.app.Activity

import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.search.model.SearchFood

fun SearchFood.onRecipeClicked(activity: Activity) {
    // The ingredient type is read before branching, but only the meal branch uses it.
    val ingredientType = IngredientType.get(activity)

    when (sourceType) {
        // Meal details get the id, version id and vegetable servings, with fixed tracking values
        // and requestId 1000.
        FoodSourceType.MEMBERMEAL, FoodSourceType.WWMEAL -> MealDetailsActivity.startWith(
            origin = activity,
            type = this.sourceType,
            id = this._id,
            versionId = this.versionId,
            ingredientType = ingredientType,
            originPath = FoodOmnitureConstants.PathTakenToTrack.OTHER,
            tabSelectedToTrack = FoodOmnitureConstants.TabSelectionType.NA,
            requestId = 1000,
            vegetableServings = this.vegetableServings,
            shouldGoBack = false
        )

        // Recipe details need only the id and source type, wrapped in Arguments.
        FoodSourceType.MEMBERRECIPE, FoodSourceType.WWRECIPE -> {
            E2ERecipeDetailsActivity.startWith(
                activity = activity,
                arguments = Arguments(id = this._id, sourceType = this.sourceType)
            )
        }

        else -> {}
    }
}
