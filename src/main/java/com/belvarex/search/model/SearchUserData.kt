/*
 * Holds two optional discovery flags for search, both null when absent.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchUserData(
    val showDiscoverRecipes: Boolean? = null,
    val showDiscoverZeroPointFoods: Boolean? = null
)
