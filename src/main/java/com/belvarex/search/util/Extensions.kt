package com.belvarex.search.util

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood

/**
 * On the first page, when filters are applied and there are hits, prepends an empty item
 * that serves as the filter section slot.
 */
fun SearchResults<SearchFood>.withFilterSectionItem(
  filter: Filter,
  paginationData: GenericSearchPaginationData
): SearchResults<SearchFood> {
  val firsPage = paginationData.isFirsPage()
  val hasFilter = filter.hasFilters
  // The slot is added only when filters are set, this is the first page and there is at least one
  // hit, so later pages never get a second slot.
  val shouldAddFilterItem = hasFilter && firsPage && !hits.isNullOrEmpty()
  if (shouldAddFilterItem) {
    // The empty SearchFood always sits at index 0, ahead of every real hit.
    val mutableList = mutableListOf(SearchFood())
    mutableList.addAll(hits ?: emptyList())
    // Returns a copy, so the receiver's hit list is left unchanged.
    return this.copy(hits = mutableList)
  }
  return this
}
