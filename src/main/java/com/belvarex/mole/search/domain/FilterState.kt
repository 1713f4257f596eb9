/*
 * Holds the current filter and sort selections alongside defaults, which equal the values given at
 * construction unless passed separately. The count reads only filters, never the sort, and each
 * range is compared against its own default indexes.
 */
package com.belvarex.mole.search.domain

import com.belvarex.uicomponents.search.FilterOption

/**
 * Data class holding list of filters and optional sort options
 */
data class FilterState(
    val filters: List<FilterOptionModel>,
    val defaultFilters: List<FilterOptionModel> = filters,
    val sort: SortOptionModel?,
    val defaultSort: SortOptionModel? = sort,
) {

    /**
     * Counts the selected chips plus the ranges moved away from their defaults
     */
    fun getAppliedFilterCount(): Int {
        var count = 0

        filters.forEach {
            // Chip options add one per selected chip, while a range adds at most one, however far
            // it has moved.
            count += when (val option = it.option) {
                is FilterOption.MultiSelect -> {
                    option.filters.count { chip ->
                        chip.selected
                    }
                }
                is FilterOption.SingleSelect -> {
                    option.filters.count { chip ->
                        chip.selected
                    }
                }
                is FilterOption.Range -> {
                    // IntRanges are compared by value: start 2 and end 5 against default 2 to 5
                    // adds 0, while 1 to 5 adds 1.
                    if (option.startIndex.rangeTo(option.endIndex)
                            .equals(option.defaultStartIndex.rangeTo(option.defaultEndIndex))
                    ) {
                        0
                    } else {
                        1
                    }
                }
            }
        }

        return count
    }
}
