/*
 * Lets the search screen receive search analytics once results arrive and handle taps on a result
 * item.
 */
package com.belvarex.food.browse.discoverrecipes.search

import com.belvarex.food.tracking.search.presentation.SearchPerformedResult
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.search.model.SearchFood

interface SearchCallbacks {
    fun onSearchPerformed(analytics: List<SearchAnalytic>, searchResult: SearchPerformedResult)

    fun onItemClicked(item: SearchFood)
}
