/*
 * Models the sections of a search filter as three immutable kinds: a single choice, a multiple
 * choice, and a start/end pair of positions within an ordered set of values. The chip kinds hold
 * selection in each chip's selected flag, while Range holds it in its start and end indices. Reset
 * returns a restored copy instead of changing the object, so callers must keep the returned
 * instance.
 */
package com.belvarex.uicomponents.search

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlin.ranges.IntProgression

sealed interface FilterOption {

    val title: String

    fun reset(): FilterOption

    val caption: (@Composable () -> Unit)?

    data class SingleSelect(
        override val title: String,
        val filters: ImmutableList<FilterSortChip>,
        val defaultSelectedFilter: FilterSortChip? = null,
        override val caption: (@Composable () -> Unit)? = null,
        val subtitle: (@Composable () -> Unit)? = null,
        val required: Boolean = false,
        val onItemSelected: (FilterSortChip) -> Unit = {}
    ) : FilterOption {
        // Chips are matched by label. With no default, every chip is deselected, and every chip
        // sharing the default's label gets selected.
        override fun reset(): FilterOption = copy(filters = filters.map {
            it.copy(selected = it.label == defaultSelectedFilter?.label)
        }.toPersistentList())
    }

    data class MultiSelect(
        override val title: String,
        val filters: ImmutableList<FilterSortChip>,
        val defaultSelectedFilters: ImmutableList<FilterSortChip> = persistentListOf(),
        val requiredCount: Int = 0,
        override val caption: (@Composable () -> Unit)? = null,
        val subtitle: (@Composable () -> Unit)? = null,
        val onItemSelected: (FilterSortChip) -> Unit = {}
    ) : FilterOption {
        // A chip becomes selected when its label appears among the default labels; all other chips
        // are cleared.
        override fun reset(): FilterOption =
            copy(filters = filters.map { it.copy(selected = defaultSelectedFilters.map{ x -> x.label}.contains(it.label)) }.toPersistentList())
    }

    /**
     * For an empty values set, indices is 0..-1, so the default start is 0 and the default end is
     * -1.
     */
    data class Range(
        override val title: String,
        val values: Set<String>,
        val defaultStartIndex: Int = values.indices.first,
        val defaultEndIndex: Int = values.indices.last,
        val startIndex: Int = defaultStartIndex,
        val endIndex: Int = defaultEndIndex,
        val onValueChange: (IntProgression) -> Unit = {},
        override val caption: (@Composable () -> Unit)? = null,
        val subtitle: (@Composable (String, String) -> Unit)? = null,
        val startContentDescription: String? = null,
        val endContentDescription: String? = null
    ) : FilterOption {
        val indexRange: IntProgression = values.indices

        // Only the two indices are restored; the values and callbacks stay as they are.
        override fun reset(): FilterOption = copy(startIndex = defaultStartIndex, endIndex = defaultEndIndex)
    }
}
