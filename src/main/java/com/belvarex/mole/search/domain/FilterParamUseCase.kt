/*
 * Turns a FilterState into a map of parameters keyed by each model's paramName. Filters are
 * handled in list order and the sort goes last. Every value passes through addFilters, so models
 * that share a name end up with their values joined by commas.
 */
package com.belvarex.mole.search.domain

import com.belvarex.uicomponents.search.FilterOption

class FilterParamUseCase {

    operator fun invoke(filterState: FilterState): Map<String, String> {

        val params: MutableMap<String, String> = mutableMapOf()

        filterState.filters.forEach {
            when (val option = it.option) {
                is FilterOption.SingleSelect -> {
                    // Only the first selected chip counts; if none is selected, nothing is added
                    // for this name.
                    option.filters.firstOrNull { filter ->
                        filter.selected
                    }?.also { chip ->
                        addFilters(params, it.paramName, chip.value)
                    }
                }
                is FilterOption.MultiSelect -> {
                    // Selected values are joined with commas; if none is selected, an empty string
                    // is still written or appended under the name.
                    addFilters(
                        params,
                        it.paramName,
                        option.filters.filter { filter ->
                            filter.selected
                        }.map { filter -> filter.value }.joinToString(","))
                }
                is FilterOption.Range -> {
                    // Indexes point into values: values 0, 10, 20 with startIndex 1 and endIndex 2
                    // give "10 TO 20". An index outside values throws.
                    val start = option.values.elementAt(option.startIndex)
                    val end = option.values.elementAt(option.endIndex)

                    addFilters(params, it.paramName, "$start TO $end")
                }
            }
        }

        filterState.sort?.also { sort ->
            sort.option.options.firstOrNull { chip ->
                chip.selected
            }?.also {
                addFilters(params, sort.paramName, it.value)
            }
        }

        return params
    }


    private fun addFilters(
        params: MutableMap<String, String>,
        paramName: String,
        filters: String
    ): MutableMap<String, String> {

        // A repeated name appends rather than replaces: an existing "a" plus "b" becomes "a,b".
        if (params.containsKey(paramName)) {
            params[paramName] =
                "${params[paramName]},$filters"
        } else {
            params[paramName] = filters
        }

        return params
    }

    companion object

}
