/*
 * Holds the search sheet's filter and sort selections in a StateFlow and offers internal actions
 * that each read the current state, check the request, build an updated copy and publish it. Until
 * setInitialState loads options, the state has no filter options and no sort option, so the
 * selection actions find nothing, log a warning and return. Chips are matched by label and filter
 * options by title, not by their position. The apply button's text resource is chosen from the
 * initial state only and does not follow later selections.
 */
package com.belvarex.uicomponents.search

import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class SearchFilterSortViewModel : ViewModel() {
    /**
     * Starts with no filter options and a null sort option until setInitialState replaces it.
     */
    private val _state = MutableStateFlow(value = SearchFilterState())
    val state: StateFlow<SearchFilterState> = _state

    /**
     * Holds a string resource id for the apply button, and only setInitialState writes it.
     */
    private val _applyButtonState: MutableStateFlow<Int> =
        MutableStateFlow(value = R.string.search_apply_filters)
    val applyButtonState: StateFlow<Int> = _applyButtonState

    /********************************
     * State-altering API
     *******************************/

    internal fun setInitialState(initialState: SearchFilterState) {
        _state.update { initialState }
        // A sort-only sheet, with no filter options but a sort option, gets the sort label; every
        // other case, including having neither, gets the filters label.
        if (initialState.filterOptions.isEmpty() && initialState.sortOption != null) {
            _applyButtonState.update { R.string.search_apply_sort }
        } else {
            _applyButtonState.update { R.string.search_apply_filters }
        }
    }

    /**
     * Only range.first and range.last are stored, so the progression's step plays no part.
     */
    internal fun updateRange(filterOptionIndex: Int, range: IntProgression) {
        val filterOption = _state.value.filterOptions.getOrNull(index = filterOptionIndex)
        if (filterOption !is FilterOption.Range) {
            Timber.tagged(TAG)
                .w { "Cannot update range for filterOption $filterOption; expected type FilterOption.Range2" }
            return
        } else if (filterOption.indexRange.first > range.first || filterOption.indexRange.last < range.last) {
            Timber.tagged(TAG)
                .w { "Cannot update range; $range has start or end outside ${filterOption.indexRange}" }
            return
        }

        val updatedRange = filterOption.copy(startIndex = range.first, endIndex = range.last)
        _state.update {
            // The changed option is put back by title through updateFilterOptions, not by
            // filterOptionIndex.
            _state.value.copy(
                filterOptions = updateFilterOptions(updatedFilterOption = updatedRange)
            )
        }
    }

    internal fun selectSingleSelectFilter(
        filterOptionIndex: Int,
        selectedFilter: FilterSortChip
    ) {
        val filterOption = _state.value.filterOptions.getOrNull(index = filterOptionIndex)
        if (filterOption !is FilterOption.SingleSelect) {
            Timber.tagged(TAG)
                .w { "Cannot update filters for filterOption $filterOption; expected type FilterOption.SingleSelect" }
            return
        }

        // Lookup compares labels only, so the caller's chip may differ from the stored one in
        // value or selection.
        val filter = filterOption.filters.find { it.label == selectedFilter.label }
        if (filter == null) {
            Timber.tagged(TAG).w { "Cannot update $selectedFilter; does not exist in options ${filterOption.filters}" }
            return
        }

        // Required groups always select the tapped chip. Optional groups toggle it, so tapping the
        // selected chip in an optional group leaves none selected.
        val shouldSelect = if (filterOption.required) true else !filter.selected
        // Every chip with a different label is cleared. For example, with A selected, tapping B
        // turns A off and B on.
        val updatedFilterOption =
            filterOption.copy(filters = filterOption.filters.map { curFilter ->
                curFilter.copy(selected = (filter.label == curFilter.label) && shouldSelect)
            }.toPersistentList())
        _state.update {
            _state.value.copy(filterOptions = updateFilterOptions(updatedFilterOption = updatedFilterOption))
        }
    }

    internal fun selectMultiSelectFilter(
        filterOptionIndex: Int,
        selectedFilter: FilterSortChip
    ) {
        val filterOption = _state.value.filterOptions.getOrNull(index = filterOptionIndex)
        if (filterOption !is FilterOption.MultiSelect) {
            Timber.tagged(TAG)
                .w { "Cannot update filters for filterOption $filterOption; expected type FilterOption.MultiSelect" }
            return
        }

        val filter = filterOption.filters.find { it.label == selectedFilter.label }
        if (filter == null) {
            Timber.tagged(TAG).w { "Cannot select $selectedFilter; does not exist in options ${filterOption.filters}" }
            return
        }

        // Deselecting is refused when exactly requiredCount chips are selected. For example, with
        // requiredCount 1 and one chip selected, tapping that chip logs and returns. Adding
        // selections is not limited here.
        val selectedCount = filterOption.filters.count { it.selected }
        if (selectedCount == filterOption.requiredCount && filter.selected) {
            Timber.tagged(TAG)
                .w { "Cannot de-select $filter; cannot have less than ${filterOption.requiredCount} filters selected" }
            return
        }

        val updatedFilter = filter.copy(selected = !filter.selected)
        // Only the chip with the tapped label is replaced, and the others keep their selection.
        val updatedFilterOption =
            filterOption.copy(filters = filterOption.filters.map { curFilter ->
                if (curFilter.label == updatedFilter.label) {
                    updatedFilter
                } else {
                    curFilter
                }
            }.toPersistentList())

        _state.update {
            _state.value.copy(filterOptions = updateFilterOptions(updatedFilterOption = updatedFilterOption))
        }
    }

    internal fun selectSortOption(selectedSortOption: FilterSortChip) {
        // The return inside run exits selectSortOption itself when there is no sort option.
        val sortOption = _state.value.sortOption ?: run {
            Timber.tagged(TAG).w { "Cannot update sort options - SortOption is null! State: ${_state.value}" }
            return
        }

        val selectedIndex = sortOption.options.indexOfFirst { it.label == selectedSortOption.label }
        if (selectedIndex == -1) {
            Timber.tagged(TAG).e { "Cannot select sort option $selectedSortOption; does not exist in ${sortOption.options}" }
            return
        }

        // Exactly one option ends up selected, chosen by index. Tapping the option that is already
        // selected keeps it selected rather than toggling it.
        val updatedSortOption = sortOption.copy(
            options = sortOption.options.mapIndexed { index, option ->
                option.copy(selected = index == selectedIndex)
            }.toPersistentList()
        )

        _state.update {
            _state.value.copy(sortOption = updatedSortOption)
        }
    }

    /**
     * Each filter option's own reset() is applied in list order, and a null sortOption stays null.
     */
    internal fun resetAllSelections() {
        val resetSortAndFilters = _state.value.copy(
            filterOptions = _state.value.filterOptions.map { it.reset() }.toPersistentList(),
            sortOption = _state.value.sortOption?.reset()
        )

        _state.update {
            resetSortAndFilters
        }
    }

    /********************************
     * Helper functions
     *******************************/

    private fun updateFilterOptions(updatedFilterOption: FilterOption): ImmutableList<FilterOption> {
        // Every option whose title equals the updated option's title is replaced, so options that
        // share a title would all receive the same update.
        return _state.value.filterOptions.map { curFilter ->
            if (updatedFilterOption.title == curFilter.title) {
                updatedFilterOption
            } else {
                curFilter
            }
        }.toPersistentList()
    }

    /********************************
     * Companion
     *******************************/

    companion object {
        private val TAG = SearchFilterSortViewModel::class.java.simpleName
    }
}
