/*
 * Mutable search text with start and end positions. Until assigned, the text is null and both
 * positions are 0.
 */
package com.belvarex.community.post.data.model

class SuggestionSearch {
	var searchString: String? = null
	var startPosition = 0
	var endPosition = 0
}
