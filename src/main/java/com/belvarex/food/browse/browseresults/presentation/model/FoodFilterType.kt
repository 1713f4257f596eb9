/*
 * Lists the pill categories, each tied to one Filter field.
 */
package com.belvarex.food.browse.browseresults.presentation.model

enum class FoodFilterType {
    ORDER,
    DIETARY_PREFERENCE,
    MEAL_TIME,
    POINTS_RANGE,
    PREP_TIME_RANGE
}
