package com.belvarex.search.util

import com.belvarex.search.model.SearchFood
import com.belvarex.search.model.SearchFoods

/*
 This helper class handles the logic to convert to "SearchFoods" our segmented search results data.
 */
class FoodSegmentedSearchHelper {
    companion object {
        // Maps our local search results(combining food and meals/recipes data) to SearchFoods to be shown by the SearchFragment
        fun mapToSearchFoods(items: List<SearchFood>, query: String, page: Long): SearchFoods {
            val result = SearchFoods(
                query = query,
                page = page,
                // One page holds exactly the given items, so an empty list gives zero hits per page.
                hitsPerPage = items.size,
                // Page count and total hits are fixed and do not follow from items, so paging past the
                // real results relies on these values.
                nbPages = 100, // These are hard coded values
                nbHits = 5000,
                hits = items
            )
            return result
        }
    }
}
