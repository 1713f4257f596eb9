/*
 * Immutable snapshot of the filter options and the optional sort option, with a count and per-type
 * views that are recomputed on each access.
 */
package com.belvarex.uicomponents.search

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SearchFilterState(
    val filterOptions: ImmutableList<FilterOption> = persistentListOf(),
    val sortOption: SortOption? = null,
) {
    /**
     * Counts each selected chip in select groups, plus one for each range moved off its defaults.
     * For example, two selected multi-select chips and an untouched range give 2. The sort
     * selection is not counted.
     */
    val filterCount get() = filterOptions.sumBy { option ->
        when (option) {
            is FilterOption.MultiSelect -> option.filters.count { it.selected }
            is FilterOption.SingleSelect -> option.filters.count { it.selected }
            is FilterOption.Range -> if (
                IntRange(option.startIndex, option.endIndex) !=
                IntRange(option.defaultStartIndex, option.defaultEndIndex)
            ) 1 else 0
        }
    }

    val singleSelectFilters get() = filterOptions.filterIsInstance<FilterOption.SingleSelect>()

    val multiSelectFilters get() = filterOptions.filterIsInstance<FilterOption.MultiSelect>()

    val rangeFilters get() = filterOptions.filterIsInstance<FilterOption.Range>()
}
