package com.belvarex.activity.search.model

import com.belvarex.foundation.model.search.SearchResults

import kotlin.reflect.full.memberProperties

class SearchExercises : SearchResults<SearchExercise>() {
    companion object {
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
}
