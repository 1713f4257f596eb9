/*
 * Lists the inputs the crowdsource screen can dispatch: loading foods, creating, selecting or
 * reporting a food, and clearing a rendered event. Each action carries the data its handler needs.
 */
package com.belvarex.food.crowdsource.presentation

import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.crowdsource.data.model.Report
import com.belvarex.food.foods.model.Food

sealed class Action {
    data class Load(val memberFoods: List<Food>, val isAddIngredient: Boolean, val barCode: String) : Action()
    /**
     * name is nullable, so a food can be created without one.
     */
    data class CreateFoodClick(val requestId: Int, val ingredientType: IngredientType, val name: String?, val barCode: String) : Action()
    data class SelectFood(val foodItem: Food) : Action()
    data class SubmitReport(val foodItem: Food, val reportType: Report.Type, val message: String, val reportReasonCode: String, val barcode: String) : Action()
    data class CreateFoodFromSelected(val foodItem: Food, val barCode: String) : Action()
    /**
     * Resets the rendered event; an event that replaced it meanwhile stays to be rendered.
     */
    data class ResetEvent(val event: Event?) : Action()
}
