/*
 * Defines three fixed constants with no fields or behavior.
 */
package com.belvarex.search.model

enum class FoodSearchAdapterType {
    FOOD, FOOD_AND_MEAL, RECIPE
}
