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
            val items = items ?: return SearchExercises()
            // hitsPerPage equals this page's size, e.g. 12 items gives 12.
            // Page count and hit total are fixed values, not derived from items.
            return SearchExercises(hits = items, hitsPerPage = items.size, page = page, nbPages = 30,
                    nbHits = 500, query = query)
        }

        /**
         * Same as the mapToSearchExercises that takes a page, but leaves page unset.
         */
        fun mapToSearchExercises(items: List<SearchExercise>?, query: String): SearchExercises {
            val items = items ?: return SearchExercises()
            return SearchExercises(hits = items, hitsPerPage = items.size, nbPages = 30, nbHits = 500,
                    query = query)
        }
    }
}
