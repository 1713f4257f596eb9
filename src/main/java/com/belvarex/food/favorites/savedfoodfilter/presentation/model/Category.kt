/*
 * Three categories, each paired with a lowercase string value.
 */
package com.belvarex.food.favorites.savedfoodfilter.presentation.model

enum class Category(val value: String) {
    FOOD("food"),
    RECIPE("recipe"),
    MEAL("meal")
}
