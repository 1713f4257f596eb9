/*
 * Four singleton categories, Food, Recipe, Meal and Unknown, each printing its own name;
 * FoodItemUiModel defaults to Unknown.
 */
package com.belvarex.e2etrackingflow.details.common.models

sealed class FoodType {

    data object Food : FoodType() {

        override fun toString() = "Food"
    }

    data object Recipe : FoodType() {

        override fun toString() = "Recipe"
    }

    data object Meal : FoodType() {

        override fun toString() = "Meal"
    }

    data object Unknown : FoodType() {

        override fun toString() = "Unknown"
    }
}
