/*
 * Callback through which the suggestion adapter reports a tapped hit to its owner.
 */
package com.belvarex.community.connect.search

import com.belvarex.community.connect.search.model.SearchAlgoliaHit

interface SuggestionListAdapterListener {
    fun suggestionSelected(algoliaSearchHit: SearchAlgoliaHit)
}
