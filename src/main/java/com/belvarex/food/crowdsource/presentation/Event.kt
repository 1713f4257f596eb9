/*
 * Lists every event the crowdsource presentation state can carry: barcode lookup results, no
 * results, food creation and selection, report submission and failure. Because the class is
 * sealed, a `when` over it can cover all cases without an else.
 */
package com.belvarex.food.crowdsource.presentation

import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.foods.model.Food

sealed class Event {

    data class LoadWithResults(
        val memberFoods: List<Food>,
        val isAddIngredient: Boolean,
        val barCode: String
    ) : Event()

    object LoadNoResults : Event()

    /**
     * Because barCode is private, it still counts in equals, hashCode and toString but cannot be
     * read from outside the class.
     */
    data class CreateFoodFromSelected(
        val foodItem: Food,
        private val barCode: String
    ) : Event()

    data class CreateFoodClick(
        val requestId: Int,
        val ingredientType: IngredientType,
        val name: String?,
        val barCode: String
    ) : Event()


    data class SelectFood(private val foodItem: Food) : Event()

    data class SubmitReport(
        val reportReasonCode: String,
        val barcode: String
    ) : Event()

    /** A report or the picked food's create failed at the food service. */
    object RequestFailed : Event()

}
