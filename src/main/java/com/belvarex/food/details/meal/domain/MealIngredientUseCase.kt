/*
 * Builds a Completable that, once subscribed, rebuilds each item of a meal with the caller's prep
 * note and passes it to MealItems.add together with modelManagerFoods. Only MEAL_INGREDIENT is
 * handled.
 */
package com.belvarex.food.details.meal.domain

import android.content.Context

import com.belvarex.food.builder.meal.MealItems
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem

import io.reactivex.Completable

class MealIngredientUseCase(private val modelManagerFoods: ModelManagerFoods, private val context: Context) {

    /**
     * Nothing runs until subscription. Any exception thrown inside, including the unsupported-type
     * one, reaches the subscriber as onError.
     */
    fun addIngredient(ingredientType: IngredientType, meal: Meal, prepNote: String) = Completable.fromCallable {
        when (ingredientType) {
            IngredientType.MEAL_INGREDIENT ->
                meal.items.map {
                    // Items with valid food are rebuilt from food and portion, all others from
                    // recipe. A null recipe on such an item makes the !! throw, which is delivered
                    // as onError.
                    if (it.isFoodValid) {
                        MealItems.add(
                            MealItem(it.food!!, it.itemType, it.getPortion()!!, it.quantity, prepNote, it.vegetableServings, context),
                            modelManagerFoods
                        )
                    } else {
                        MealItems.add(
                            MealItem(it.recipe!!, it.itemType, it.quantity, prepNote, it.vegetableServings, context),
                            modelManagerFoods
                        )
                    }
                }
            else -> throw UnsupportedOperationException("Invalid ingredient type")
        }
    }
}
