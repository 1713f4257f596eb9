/*
 * Callback contract for a picked suggestion tied to its SuggestionSearch, and for a finished
 * search.
 */
package com.belvarex.community.connect.search.listeners

import com.belvarex.community.connect.search.model.SuggestionSearch

interface SuggestionListener {
    fun suggestionSelected(suggestion: String, searchObject: SuggestionSearch)
    fun searchCompleted(searchObject: SuggestionSearch)
}
