/*
 * Maps a TrackableItem to a category string resource and copies a SearchFood into a Recipe, Meal
 * or Food. Each copy passes the shared fields through unchanged. It turns images into a List, so
 * null images stay null. Food is the only target that gets no serving description.
 */
@file:JvmName("MealSavedModelKt")

package com.belvarex.food.mealplanning.addtoyourplan.model

import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.search.model.SearchFood

/**
 * Food is checked before recipe, so an item that is both counts as food; anything that is neither
 * gets the meals label.
 */
fun TrackableItem.getCategory() = when {
    isFood() -> R.string.meal_planning_meal_suggestion_foods
    isRecipe() -> R.string.meal_planning_meal_suggestion_recipes
    else -> R.string.meal_planning_meal_suggestion_meals
}

/**
 * Recipe takes the name as well as _displayName, while Meal and Food use _displayName.
 */
fun SearchFood.toRecipe() = Recipe(
        id = _id,
        images = images?.toList(),
        name = name,
        displayName = _displayName,
        portionName = portionName,
        description = _servingDesc,
        points = points,
        sourceType = sourceType,
        versionId = versionId,
        portionId = portionId,
        quantity = quantity,
        vegetableServings = vegetableServings
)

fun SearchFood.toMeal() = Meal(
        id = _id,
        images = images?.toList(),
        displayName = _displayName,
        portionName = portionName,
        description = _servingDesc,
        points = points,
        sourceType = sourceType,
        versionId = versionId,
        portionId = portionId,
        quantity = quantity,
        vegetableServings = vegetableServings
)

fun SearchFood.toFood() = Food(
        id = _id,
        images = images?.toList(),
        displayName = _displayName,
        portionName = portionName,
        points = points,
        sourceType = sourceType,
        versionId = versionId,
        portionId = portionId,
        quantity = quantity,
        vegetableServings = vegetableServings
)
