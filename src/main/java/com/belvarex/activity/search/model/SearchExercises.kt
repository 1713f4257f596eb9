package com.belvarex.activity.search.model

import com.belvarex.foundation.model.search.SearchResults

import kotlin.reflect.full.memberProperties

/**
 * The search's results of exercise hits: SearchResults is a final data class here, so the old
 * subclass is its name for SearchResults<SearchExercise>.
 */
typealias SearchExercises = SearchResults<SearchExercise>

object SearchExercisesAttributes {
        /**
         * Every SearchExercise property name, read by reflection, so newly added properties are
         * included automatically.
         */
        fun getAttributesToRetrieve(): Set<String>? {
            val attributes = HashSet<String>()
            val memberProperties = SearchExercise::class.memberProperties
            memberProperties.forEach { member -> attributes.add(member.name) }
            return attributes
        }
}
