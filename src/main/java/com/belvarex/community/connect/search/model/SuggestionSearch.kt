/*
 * Mutable holder for a search string and its start and end positions.
 */
package com.belvarex.community.connect.search.model

class SuggestionSearch {
    var startPosition: Int = 0
    var endPosition: Int = 0
    var searchString: String? = null
}
