package com.belvarex.uicomponents.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Represents a sort option for search and filter components.
 *
 * This data class encapsulates the list of available sort options, the default selection,
 * and presentation details like titles, subtitles, and captions.
 *
 * @property title The title of the sort group.
 * @property options The list of sort option chips to display.
 * @property defaultOption The default sort option to select.
 * @property subtitle An optional composable to provide a subtitle or description for the sort group.
 * @property caption An optional composable to provide a caption for the sort group.
 * @property onOptionSelected A callback for a selected sort option.
 */
@Immutable
data class SortOption(
    val title: String,
    val options: ImmutableList<FilterSortChip>,
    val defaultOption: FilterSortChip,
    val subtitle: (@Composable () -> Unit)? = null,
    val caption: (@Composable () -> Unit)? = null,
    val onOptionSelected: (FilterSortChip) -> Unit = { /* No-op */ },
) {
    /**
     * Resets the sort option back to the default.
     */
    fun reset(): SortOption {
        // Selection is matched by label, not by chip equality, so a default whose selected flag
        // differs from the list entry still resolves. Chips sharing the default's label all become
        // selected; if none match, every chip ends unselected.
        return this.copy(
            options = options.map { it.copy(selected = it.label == defaultOption.label) }.toPersistentList()
        )
    }
}
