package com.belvarex.community.connect.search.model

import com.belvarex.foundation.model.search.SearchResults

import java.lang.reflect.Modifier

class SearchAlgolia : SearchResults<SearchAlgoliaHit>() {
    companion object {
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
}
