/*
 * The three kinds of filter: meal time, main ingredient and points.
 */
package com.belvarex.mealrecommender.ui

internal enum class FilterType {
    MEAL_TIME,
    MAIN_INGREDIENT,
    POINTS;
}
