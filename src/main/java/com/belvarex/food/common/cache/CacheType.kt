/*
 * Enumerates five cache categories: foods, meals, recipes, favorites and scanned foods.
 */
package com.belvarex.food.common.cache

enum class CacheType {
    FOOD,
    MEAL,
    RECIPE,
    FAVORITES,
    SCANNED_FOODS
}
