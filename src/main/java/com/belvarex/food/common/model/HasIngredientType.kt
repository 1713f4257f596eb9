package com.belvarex.food.common.model

interface HasIngredientType {
    fun getIngredientType(): IngredientType?
    fun isIngredient(): Boolean {
        return getIngredientType() != null && getIngredientType() != IngredientType.NOT_INGREDIENT
    }

    fun isNotIngredient(): Boolean {
        return getIngredientType() == null || getIngredientType() == IngredientType.NOT_INGREDIENT
    }

    fun isAddMealItem(): Boolean {
        return IngredientType.MEAL_INGREDIENT == getIngredientType()
    }

    fun isAddRecipeIngredient(): Boolean {
        return IngredientType.RECIPE_INGREDIENT == getIngredientType()
    }
}
