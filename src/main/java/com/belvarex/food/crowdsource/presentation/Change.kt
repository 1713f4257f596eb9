/*
 * Lists the events the crowdsource list screen reacts to. Because the class is sealed, a when over
 * Change can cover every case without an else branch.
 */
package com.belvarex.food.crowdsource.presentation

import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.foods.model.Food

sealed class Change {
    data class LoadWithResults(val memberFoods: List<Food>, val isAddIngredient: Boolean, val barCode: String) : Change()
    /**
     * Carries no data, so one shared object stands for every no-results event.
     */
    object LoadNoResults : Change()
    data class CreateFoodClick(val requestId: Int, val ingredientType: IngredientType, val name: String?, val barCode: String) : Change()
    data class SubmitReport(val reportReasonCode: String, val barcode: String) : Change()
    data class SelectFood(val foodItem: Food) : Change()
    data class CreateFoodFromSelected(val foodItem: Food, val barCode: String) : Change()
}
