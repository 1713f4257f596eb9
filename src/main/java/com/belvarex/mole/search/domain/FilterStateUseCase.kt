/*
 * Turns a SearchClient into a FilterState of UI filter options plus an optional sort, or into an
 * empty state with no sort when the client searches locally. invoke checks each filter's data type
 * and sends it to a private mapper, then pairs the result with the filter's paramName. Range data
 * is expanded into a discrete list of slider values. Select filters and the sort mark chips as
 * selected by comparing them with their initial selection. The class keeps no state between calls.
 */
package com.belvarex.mole.search.domain

import androidx.compose.runtime.Composable
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.template.header.MultiSelectFilter
import com.belvarex.mole.template.header.RangeFilter
import com.belvarex.mole.template.header.SearchClient
import com.belvarex.mole.template.header.SingleSelectFilter
import com.belvarex.mole.template.header.Sort
import com.belvarex.uicomponents.search.FilterOption
import com.belvarex.uicomponents.search.FilterSortChip
import com.belvarex.uicomponents.search.SortOption
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import timber.log.Timber

/**
 * Use case to map the filters in the search client to the filter state
 */
class FilterStateUseCase {
    /**
     * Local-search clients get no filters or sort at all; otherwise every filter's data is mapped
     * by type.
     */
    operator fun invoke(
        searchClient: SearchClient
    ): FilterState = if (searchClient.clientLocalSearch)
        FilterState(filters = emptyList(), sort = null)
    else {
        // A null filter list gives an empty list, and filters whose mapper returns null are
        // dropped.
        val filterOptions = searchClient.filters?.mapNotNull { filter ->
            when (val data = filter.data) {
                is MultiSelectFilter ->
                    mapMultiSelectFilter(filter.name, filter.caption, filter.subtitle, data)
                is SingleSelectFilter ->
                    mapSingleSelectFilter(filter.name, filter.caption, filter.subtitle, data)
                is RangeFilter ->
                    mapRangeSelectFilter(filter.name, data)
            }?.let { FilterOptionModel(it, filter.paramName) }
        }.orEmpty()

        FilterState(
            filters = filterOptions,
            sort = searchClient.sort?.let { SortOptionModel(mapSortOption(it), it.paramName) }
        )
    }

    /**
     * Returns null, so the filter is skipped, when either open bound is allowed.
     */
    private fun mapRangeSelectFilter(name: String, filter: RangeFilter): FilterOption.Range? {
        if (filter.allowOpenMin == true || filter.allowOpenMax == true) {
            Timber.tagged("FilterStateUseCase").d { "openMin and openMax not yet supported, skipping filter..." }
            return null
        }

        // The set drops duplicates and keeps insertion order, so indexOf below gives the slider
        // position. For min=0, max=10, step=5 the loop gives {0, 5, 10}.
        val values = mutableSetOf<Int>()
        // Walks every integer from min to max. For min=1, max=10, step=5 it yields {1, 5, 10}:
        // kept values are multiples of the step, not offsets from min.
        var i = filter.min
        while(i <= filter.max) {
            if (i == filter.max) { // Always include the max on the chance that it isn't fit to the step size
                values.add(i)
                break
            }

            if (i == filter.min) // Always include the min on the chance that it isn't fit to the step size
                values.add(i)

            // With no step, every integer in the range is kept.
            if (i % (filter.step ?: 1) == 0)
                values.add(i) // Add each step value between min and max

            i++
        }

        // A selection such as "5...10" splits into low and high parts, which are looked up as
        // positions in values. A part that is missing from values or is not a number yields -1.
        val initialValuesList = filter.initialSelection.split("...")
        // A low of -1 is later coerced to 0, the first slider position.
        var initialLow: Int = initialValuesList.firstOrNull()?.let {
            values.indexOf(it.toIntOrNull())
        } ?: 0
        // When there is no second part, the high defaults to the last index.
        var initialHigh: Int = initialValuesList.getOrNull(1)?.let {
            values.indexOf(it.toIntOrNull())
        } ?: (values.size - 1)

        // The defaults and the current start and end use the same indices. A high of 0 or -1
        // becomes the last index. For values {0, 5, 10} and "5...10" this gives indices 1 and 2.
        return FilterOption.Range(
            title = name,
            values = values.map { it.toString() }.toSet(),
            defaultStartIndex = initialLow.coerceAtLeast(0),
            defaultEndIndex = if (initialHigh <= 0) (values.size - 1) else initialHigh,
            initialLow.coerceAtLeast(0),
            if (initialHigh <= 0) (values.size - 1) else initialHigh,
            subtitle = @Composable { start: String, end: String ->
                filter.closedRangeDisplay?.replace(
                    "\$min",
                    start
                )?.replace(
                    "\$max",
                    end
                )?.let {
                    // Nothing is drawn when closedRangeDisplay is null. Otherwise the literal $min
                    // and $max are replaced by the current ends.
                    WWText(it)
                }
            },
        )
    }

    private fun mapMultiSelectFilter(
        name: String,
        caption: String?,
        subtitle: String?,
        filter: MultiSelectFilter
    ) = FilterOption.MultiSelect(
        title = name,
        filters = filter.options.map {
            // A chip is selected when its value is in the initial selection. A null selection
            // leaves all chips unselected.
            FilterSortChip(
                label = it.name,
                value = it.value,
                selected = filter.initialSelection?.contains(it.value) ?: false
            )
        }.toPersistentList(),
        defaultSelectedFilters = filter.options.toList().filter {
            // The defaults keep the options' order and include only the chips that start selected.
            filter.initialSelection?.contains(it.value) == true
        }.map {
            FilterSortChip(
                label = it.name,
                value = it.value,
                selected = true
            )
        }.toPersistentList(),
        requiredCount = filter.required ?: 0,
        caption = caption?.let{ @Composable {
            // A caption or subtitle composable is built only when its text is non-null.
            WWText(it)
        }},
        subtitle = subtitle?.let{ @Composable {
            WWText(it)
        }},
    )

    private fun mapSingleSelectFilter(
        name: String,
        caption: String?,
        subtitle: String?,
        filter: SingleSelectFilter
    ) = FilterOption.SingleSelect(
        title = name,
        filters = filter.options.map {
            // At most one chip is selected, the one whose value equals the initial selection.
            FilterSortChip(
                label = it.name,
                value = it.value,
                selected = it.value == filter.initialSelection,
            )
        }.toPersistentList(),
        required = filter.isRequired == true,
        defaultSelectedFilter = filter.options.find {
            // This is null when no option's value matches, including a null selection.
            it.value == filter.initialSelection
        }?.let {
            FilterSortChip(
                label = it.name,
                value = it.value,
                selected = true,
            )
        },
        caption = caption?.let{ @Composable {
            WWText(it)
        }},
        subtitle = subtitle?.let{ @Composable {
            WWText(it)
        }}
    )

    /**
     * Sort options are matched by name, not by value, unlike the select filters.
     */
    private fun mapSortOption(
        sort: Sort
    ) = SortOption(
        title = sort.title,
        options = sort.options.map {
            FilterSortChip(
                label = it.name,
                value = it.value,
                selected = it.name == sort.initialSelection,
            )
        }.toImmutableList(),
        defaultOption = sort.options.find {
            it.name == sort.initialSelection
        }?.let {
            FilterSortChip(
                label = it.name,
                value = it.value,
                selected = true,
            )
        } ?: sort.options.first().let {
            // This chip is never selected, because the find above already failed to match any
            // name.
            FilterSortChip(
                label = it.name,
                value = it.value,
                selected = it.name == sort.initialSelection,
            )
        },
        subtitle = sort.subtitle?.let{ @Composable {
            WWText(it)
        }}
    )

    companion object
}
