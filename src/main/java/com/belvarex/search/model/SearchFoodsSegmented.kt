package com.belvarex.search.model

/*
    Data class to be used as a wrapper for the segmented food search data (local foods(food and meals)/recipe)
 */
data class SearchFoodsSegmented(
    val foodAndMeals: List<SearchFood>?,
    val recipes: List<SearchFood>?
)
