/*
 * Lists the navigation targets the meal builder can request: food details from Arguments or from a
 * FoodItemUiModel, recipe details from separate fields, or a notice that the item no longer
 * exists.
 */
package com.belvarex.food.builder.meal.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType

/**
 * Sealed, so a when over these four cases can be exhaustive without an else branch.
 */
sealed class StartMealDetailsActivity {
    data class StartFoodDetailsActivity(val arguments: Arguments) : StartMealDetailsActivity()

    data class StartFoodDetailsScreen(val foodItemUiModel: FoodItemUiModel) : StartMealDetailsActivity()

    /**
     * Only qty, requestId and shouldGoBack are non-null, so a receiver must handle every other
     * field being absent.
     */
    data class StartRecipeDetailsActivity(val type: FoodSourceType?,
                                          val id: String?,
                                          val version: String?,
                                          val qty: Float,
                                          val note: String?,
                                          val ingredientType: IngredientType?,
                                          val recordDate: String?,
                                          val originPath: PathTakenToTrack?,
                                          val tabSelectedToTrack: TabSelectionType?,
                                          val requestId: Int,
                                          val vegetableServings:Float?,
                                          val shouldGoBack : Boolean): StartMealDetailsActivity()

    /**
     * Has no payload; as a data object it is one instance with a readable toString.
     */
    data object MealItemNoLongerExist: StartMealDetailsActivity()
}
