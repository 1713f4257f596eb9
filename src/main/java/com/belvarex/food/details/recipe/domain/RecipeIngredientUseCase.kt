/*
 * Runs a recipe's meal-ingredient add and remove operations lazily inside RxJava types. The work
 * starts only when the returned Completable or Single is subscribed. Adding builds a MealItem from
 * the recipe and the caller's servings, note and vegetable servings, then hands it to
 * MealItems.add. Removing calls MealItems.remove. Only MEAL_INGREDIENT is handled, and any other
 * type ends in an error.
 */
package com.belvarex.food.details.recipe.domain

import android.content.Context
import com.belvarex.food.builder.meal.MealItems
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.recipes.model.Recipe
import io.reactivex.Completable
import io.reactivex.Single

class RecipeIngredientUseCase(private val modelManagerFoods: ModelManagerFoods, private val context: Context) {

    fun addIngredient(ingredientType: IngredientType, recipe: Recipe, servings: Float, prepNote: String, vegetableServings: Float?): Completable {
        // Because this is fromCallable, the UnsupportedOperationException for other types reaches
        // subscribers as onError instead of being thrown when addIngredient is called.
        return Completable.fromCallable {
            when (ingredientType) {
                IngredientType.MEAL_INGREDIENT -> {
                    val mealItem = MealItem(recipe = recipe, itemType = null, servings = servings, note = prepNote,
                            vegetableServings = vegetableServings,
                            context = context)
                    MealItems.add(mealItem, modelManagerFoods)
                }
                else -> throw UnsupportedOperationException("Invalid ingredient type")
            }
        }
    }

    /**
     * The type is nullable here, so null falls into the else branch and the Single fails with
     * UnsupportedOperationException.
     */
    fun removeIngredient(recipe: Recipe, ingredientType: IngredientType?): Single<IngredientType> {
        return Single.fromCallable {
            when (ingredientType) {
                IngredientType.MEAL_INGREDIENT -> {
                    MealItems.remove(recipe, context)
                }
                else -> throw UnsupportedOperationException("Invalid ingredient type")
            }
            // Emits MEAL_INGREDIENT, the only type that can get this far.
            IngredientType.MEAL_INGREDIENT
        }
    }
}
