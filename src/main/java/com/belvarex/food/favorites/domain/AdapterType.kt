/*
 * The two outcomes of choosing an adapter: blank query versus non-blank query.
 */
package com.belvarex.food.favorites.domain

enum class AdapterType {
    EMPTY_QUERY,
    FULL_QUERY
}
