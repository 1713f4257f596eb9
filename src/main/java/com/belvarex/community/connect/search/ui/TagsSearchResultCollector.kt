/*
 * Success callback for the tag search subscription; it stores each successful Search in the tags
 * holder, replacing the previous result.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.runtime.MutableState
import com.belvarex.community.connect.search.model.Search

internal class TagsSearchResultCollector(
    private val tagsSearchResult: MutableState<Search?>,
) : suspend (Search) -> Unit {
    override suspend fun invoke(search: Search) {
        tagsSearchResult.value = search
    }
}
