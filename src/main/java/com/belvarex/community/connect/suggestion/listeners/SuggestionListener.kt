/*
 * Receives a finished suggestion search, which may be null, and the suggestion the user picked
 * along with its search.
 */
package com.belvarex.community.connect.suggestion.listeners

import com.belvarex.community.post.data.model.SuggestionSearch

interface SuggestionListener {
    fun searchCompleted(searchObject: SuggestionSearch?)
    fun suggestionSelected(suggestion: String, searchObject: SuggestionSearch)
}
