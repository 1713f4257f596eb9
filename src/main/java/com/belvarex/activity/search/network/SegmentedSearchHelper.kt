package com.belvarex.activity.search.network

import com.belvarex.activity.search.model.SearchExercise
import com.belvarex.activity.search.model.SearchExercises

class SegmentedSearchHelper {

    companion object {

        /**
         * A null list yields an empty SearchExercises with no fields set.
         */
        fun mapToSearchExercises(items: List<SearchExercise>?, query: String,
                                 page: Long): SearchExercises {
            val searchExercises = SearchExercises()
            items?.let {
                searchExercises.query = query
                searchExercises.page = page
                // hitsPerPage equals this page's size, e.g. 12 items gives 12.
                searchExercises.hitsPerPage = items.size
                // Page count and hit total are fixed values, not derived from items.
                searchExercises.nbPages = 30
                searchExercises.nbHits = 500
                searchExercises.hits = items
            }
            return searchExercises
        }

        /**
         * Same as mapToSearchExercises but leaves page unset.
         */
        fun mapToSearchExcercies(items: List<SearchExercise>?, query: String): SearchExercises {
            val searchExercises = SearchExercises()
            items?.let {
                searchExercises.query = query
                searchExercises.hitsPerPage = items.size
                searchExercises.nbPages = 30
                searchExercises.nbHits = 500
                searchExercises.hits = items
            }
            return searchExercises
        }
    }
}
