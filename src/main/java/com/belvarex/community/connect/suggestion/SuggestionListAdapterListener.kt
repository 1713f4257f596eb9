/*
 * Callback the suggestion adapter uses to report a tapped hit to its host.
 */
package com.belvarex.community.connect.suggestion

import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit

interface SuggestionListAdapterListener {
    fun suggestionSelected(algoliaSearchHit: SearchAlgoliaHit)
}
