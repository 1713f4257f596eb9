/*
 * Search response split into food-and-meal results, recipe results, optional user flags and
 * analytics entries.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.model.search.SearchAnalytic

@JsonClass(generateAdapter = true)
data class SegmentedSearchResult(
    val foodAndMeals: List<SearchFood>,
    val recipes: List<SearchFood>,
    val userData : SearchUserData?,
    val analytics: List<SearchAnalytic>
)
