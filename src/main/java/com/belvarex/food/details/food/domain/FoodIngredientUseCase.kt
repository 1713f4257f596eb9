/*
 * Adds a food to, or removes it from, the meal or recipe being built, through the MealItems and
 * RecipeIngredients helpers. Both methods wrap their work in a deferred RxJava source, so nothing
 * changes until a subscriber runs it. An unsupported ingredient type then reaches that subscriber
 * as an error instead of being thrown at call time.
 */
package com.belvarex.food.details.food.domain

import android.content.Context
import com.belvarex.food.builder.meal.MealItems
import com.belvarex.food.builder.recipe.RecipeIngredients
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.meals.model.MealItem
import io.reactivex.Completable
import io.reactivex.Single

internal class FoodIngredientUseCase(
    private val modelManagerFoods: ModelManagerFoods,
    private val context: Context
) {

    /**
     * A meal item is built from the food, portion, servings, prep note and vegetable servings,
     * with null in its second slot. A recipe ingredient uses servingsCoefficient and ignores
     * vegetableServings.
     */
    fun addIngredient(
        ingredientType: IngredientType,
        food: Food,
        selectedPortion: Portion,
        servings: Float,
        prepNote: String,
        vegetableServings: Float?,
        servingsCoefficient: Float
    ): Completable {
        return Completable.fromCallable {
            when (ingredientType) {
                IngredientType.MEAL_INGREDIENT -> {
                    MealItems.add(
                        MealItem(
                            food,
                            null,
                            selectedPortion,
                            servings,
                            prepNote,
                            vegetableServings,
                            context
                        ),
                        modelManagerFoods
                    )
                }
                IngredientType.RECIPE_INGREDIENT -> {
                    RecipeIngredients.add(
                        food,
                        selectedPortion,
                        servings,
                        prepNote,
                        modelManagerFoods,
                        servingsCoefficient
                    )
                }
                // NOT_INGREDIENT is rejected, so callers must resolve a real type before adding.
                IngredientType.NOT_INGREDIENT -> throw UnsupportedOperationException("Added ingredient must have a type")
            }
        }
    }

    /**
     * The type is nullable here, and both null and NOT_INGREDIENT fail. On success the Single
     * emits the type it was given, so the caller can tell which list changed.
     */
    fun removeIngredient(
        food: Food,
        ingredientType: IngredientType?
    ): Single<IngredientType> {
        return Single.fromCallable {
            when (ingredientType) {
                IngredientType.MEAL_INGREDIENT -> {
                    MealItems.remove(food, context)
                    IngredientType.MEAL_INGREDIENT
                }
                IngredientType.RECIPE_INGREDIENT -> {
                    RecipeIngredients.remove(food, context)
                    IngredientType.RECIPE_INGREDIENT
                }
                else -> throw UnsupportedOperationException("Removing ingredient must have a type")
            }
        }
    }
}
