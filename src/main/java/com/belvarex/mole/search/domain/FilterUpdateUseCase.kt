/*
 * Merges a fresh filter state into an existing list of filter models while keeping every model and
 * its order, changing only the values the state supplies. Each model's option is matched by title
 * against the state list of the same kind (range, single select or multi select). A match supplies
 * new indices or selections, and no match keeps the old values. Filters that exist only in the
 * state are never added.
 */
package com.belvarex.mole.search.domain

import com.belvarex.uicomponents.search.FilterOption
import com.belvarex.uicomponents.search.SearchFilterState

/**
 * Updates existing filters with the latest state.
 * Ensures that old filters are retained while updating ranges and selections with the new values.
 */
class FilterUpdateUseCase {
    operator fun invoke(
        existingFilters: List<FilterOptionModel>,
        searchFilterState: SearchFilterState
    ): List<FilterOptionModel> {
        return existingFilters.map { filterModel ->
            when (val existingFilter = filterModel.option) {
                is FilterOption.Range -> {
                    // Matching is by title alone, and find returns the first entry, so any later
                    // state entries with the same title are ignored.
                    val updatedRange = searchFilterState.rangeFilters.find { it.title == existingFilter.title }
                    filterModel.copy(
                        option = existingFilter.copy(
                            startIndex = updatedRange?.startIndex ?: existingFilter.startIndex,
                            endIndex = updatedRange?.endIndex ?: existingFilter.endIndex
                        )
                    )
                }

                is FilterOption.SingleSelect -> {
                    // The whole selection list is replaced, not merged item by item.
                    val updatedSingleSelect = searchFilterState.singleSelectFilters.find { it.title == existingFilter.title }
                    filterModel.copy(
                        option = existingFilter.copy(
                            filters = updatedSingleSelect?.filters ?: existingFilter.filters
                        )
                    )
                }

                is FilterOption.MultiSelect -> {
                    val updatedMultiSelect = searchFilterState.multiSelectFilters.find { it.title == existingFilter.title }
                    filterModel.copy(
                        option = existingFilter.copy(
                            filters = updatedMultiSelect?.filters ?: existingFilter.filters
                        )
                    )
                }
            }
        }
    }
}
