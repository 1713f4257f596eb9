/*
 * Changes paired with the actions, where the single query action splits into two alternatives by
 * adapter kind.
 */
package com.belvarex.food.favorites.presentation

sealed class Change {
    object Load : Change()

    data class GetFoodsSearchFoodsAdapter(
        val searchQuery: String,
        val sourceType: String?
    ) : Change()

    data class GetFavoriteFoodSearchAdapter(val searchQuery: String) : Change()

    object RefreshResults : Change()
}
