package com.belvarex.community.connect.search.model

import com.belvarex.foundation.model.search.SearchResults

import java.lang.reflect.Modifier

/**
 * The CMX search's results of this package's hits: SearchResults is a final data class here, so the
 * old subclass is its name for SearchResults<SearchAlgoliaHit>.
 */
typealias SearchAlgolia = SearchResults<SearchAlgoliaHit>

object SearchAlgoliaAttributes {
        /**
         * Collects the public instance field names of SearchAlgoliaHit, which becomes the
         * attribute list for search requests.
         */
        fun getAttributesToRetrieve(): Set<String> {
            return HashSet<String>().apply {
                addAll(
                    SearchAlgoliaHit::class.java.fields.filterNot {
                        // Static fields are skipped because they are not per-hit data.
                        Modifier.isStatic(it.modifiers)
                    }.map { it.name }
                )
            }

        }
}
