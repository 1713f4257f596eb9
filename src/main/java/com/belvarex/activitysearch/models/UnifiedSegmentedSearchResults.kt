/*
 * Groups food-and-meal, recipe and exercise search hits into three lists, each defaulting to
 * empty, and exposes the combined property names of the two hit types.
 */
package com.belvarex.activitysearch.models

import com.squareup.moshi.JsonClass
import com.belvarex.activity.search.model.SearchExercise
import com.belvarex.search.model.SearchFood
import kotlin.reflect.full.memberProperties

@JsonClass(generateAdapter = true)
data class UnifiedSegmentedSearchResults(
    val foodAndMeals: List<SearchFood> = emptyList(),
    val recipes: List<SearchFood> = emptyList(),
    val activities: List<SearchExercise> = emptyList()
) {

    /**
     * Computed once through Kotlin reflection when the companion loads; a name present on both
     * classes appears only once in the union.
     */
    companion object {
        // Property names of both SearchFood and SearchExercise, combined into one set
        val attributesToRetrieve: Set<String> =
                SearchFood::class.memberProperties.map { it.name }.toSet() +
                        SearchExercise::class.memberProperties.map { it.name }.toSet()
    }
}
