/*
 * Models one ingredient entry as the meal-plan API returns it and turns it into the app's
 * trackable model. Every field is nullable with a null default, so partial JSON still parses.
 * toTrackableItem then picks Food, Meal or Recipe from itemType and copies the matching fields
 * across.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe

/**
 * Field names match the JSON keys except servingDesc, which is read from "_servingDesc". The
 * generated AggregatedIngredientJsonAdapter does the parsing.
 */
@JsonClass(generateAdapter = true)
data class AggregatedIngredient(
    val name: String? = null,
    val itemId: String? = null,
    val itemType: FoodSourceType? = null,
    val portionId: String? = null,
    val portionName: String? = null,
    val portionSize: Float? = null,
    val points: Int? = null,
    val pointsPrecise: Float? = null,
    @Json(name = "_servingDesc")
    val servingDesc: String? = null,
    val vegetableServings: Float? = null
) {
    /**
     * Throws IllegalArgumentException for a null itemType or any type outside the three groups
     * below, so callers should only pass entries with a known source type.
     */
    fun toTrackableItem(): TrackableItem = when (itemType) {
        FoodSourceType.WWFOOD,
        FoodSourceType.MEMBERFOOD,
        FoodSourceType.WWVENDORFOOD ->
            Food(name = name,
                portionId = portionId,
                quantity = portionSize,
                points = points,
                pointsPrecise = pointsPrecise,
                servingDesc = servingDesc,
                vegetableServings = vegetableServings,
                sourceType = itemType,
                id = itemId,
                portionName = portionName
            )
        // Meals get no quantity, and a null pointsPrecise becomes 0f rather than staying null as
        // it does for foods and recipes.
        FoodSourceType.MEMBERMEAL,
        FoodSourceType.WWMEAL ->
            Meal(name = name,
                id = itemId,
                points = points,
                pointsPrecise = pointsPrecise ?: 0f,
                servingDesc = servingDesc,
                vegetableServings = vegetableServings,
                sourceType = itemType,
                portionName = portionName,
                portionId = portionId
            )
        // Recipes get no name, and portionSize is cut to a whole number: 2.7 becomes 2.0, and null
        // becomes 0.0.
        FoodSourceType.WWRECIPE,
        FoodSourceType.MEMBERRECIPE ->
            Recipe(quantity = (portionSize?.toInt() ?: 0).toFloat(),
                points = points,
                pointsPrecise = pointsPrecise,
                servingDesc = servingDesc,
                vegetableServings = vegetableServings,
                portionName = portionName,
                sourceType = itemType,
                id = itemId,
                portionId = portionId
            )
        else -> throw IllegalArgumentException("itemType should be food, mea or recipe")
    }

}
