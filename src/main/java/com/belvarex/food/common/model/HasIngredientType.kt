/*
 * Derives yes/no checks from a nullable IngredientType, treating null the same as NOT_INGREDIENT.
 */
package com.belvarex.food.common.model

interface HasIngredientType {
    val ingredientType: IngredientType?
    val isIngredient: Boolean
        get() {
            return ingredientType != null && ingredientType != IngredientType.NOT_INGREDIENT
        }

    val isNotIngredient: Boolean
        get() {
            // Always the exact negation of isIngredient.
            return ingredientType == null || ingredientType == IngredientType.NOT_INGREDIENT
        }

    val isAddMealItem: Boolean
        get() {
            // A null type compares false here, so only MEAL_INGREDIENT gives true.
            return IngredientType.MEAL_INGREDIENT == ingredientType
        }

    val isAddRecipeIngredient: Boolean
        get() {
            return IngredientType.RECIPE_INGREDIENT == ingredientType
        }
}
