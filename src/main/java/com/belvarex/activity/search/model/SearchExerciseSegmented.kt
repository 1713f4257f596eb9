/*
 * Data class with a nullable list of SearchExercise items, compared and copied by value.
 */
package com.belvarex.activity.search.model

data class SearchExerciseSegmented(val activities: List<SearchExercise>?)
