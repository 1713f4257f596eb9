/*
 * Renders a scrollable filter-and-sort panel made of accordion rows: an optional sort section,
 * then one row per filter. Each row shows an optional styled subtitle, a control and an optional
 * styled caption. Sort, single-select and multi-select rows use a wrapping row of chips, and range
 * rows use a slider over the indices of the filter's values. Every user action goes both to the
 * option's own handler and to a screen-level callback. For filters, that callback also gets the
 * filter's position in filterOptions. The range slider keeps the dragged range locally and reports
 * it only when the drag ends.
 */
package com.belvarex.uicomponents.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.inputs.rangeslider.RangeSlider
import com.belvarex.designsystem.lists.AccordionRow
import com.belvarex.designsystem.selections.chip.Chip
import com.belvarex.designsystem.selections.chip.ChipSize
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Declared on ColumnScope because it needs weight, so it can only be placed directly inside a
 * Column.
 */
@Composable
fun ColumnScope.FilterSortScreen(
    sortOption: SortOption? = null,
    filterOptions: ImmutableList<FilterOption> = persistentListOf(),
    onSortOptionSelected: (FilterSortChip) -> Unit = {},
    onRangeUpdated: (Int, IntProgression) -> Unit = { _, _ -> Unit },
    onSingleSelectOptionSelected: (Int, FilterSortChip) -> Unit = { _, _ -> Unit },
    onMultiSelectOptionSelected: (Int, FilterSortChip) -> Unit = { _, _ -> Unit }
) {
    // weight with fill = false caps the panel at the space left in the parent Column but lets it
    // shrink to its content, and verticalScroll handles any overflow.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = false)
    ) {
        with(sortOption) {
            // A null sortOption draws no sort section, and apply brings the option's title,
            // subtitle, options, caption and onOptionSelected into scope. The divider under this
            // row appears only when at least one filter row follows.
            this?.apply {
                AccordionRow(
                    label = title,
                    labelStyle = WWTextStyle.headerSmall,
                    expandedContent = {
                        Column {
                            // subtitle is a composable slot, and the provided locals make its text
                            // and icons pick up grey-inverse colours and bodySmall without styling
                            // themselves.
                            subtitle?.let {
                                Box(modifier = Modifier.padding(top = Spacing4.dimen)) {
                                    CompositionLocalProvider(
                                        WWTheme.localContentColor provides WWTheme.systemTokens.textGreyInverse,
                                        WWTheme.localIconColor provides WWTheme.systemTokens.iconGreyInverse,
                                        WWTheme.localTextStyle provides WWTextStyle.bodySmall
                                    ) {
                                        it()
                                    }
                                }
                            }
                            // Sort chips are LARGE and get 16dp bottom padding, added to the 12dp
                            // top padding that ChipSelectOption applies.
                            ChipSelectOption(
                                options,
                                modifier = Modifier.padding(bottom = Spacing16.dimen),
                                chipSize = ChipSize.LARGE
                            ) {
                                // The sort option's own handler runs before the screen-level
                                // callback, so the option's state is updated first.
                                onOptionSelected(it)
                                onSortOptionSelected(it)
                            }
                            caption?.let {
                                Box(modifier = Modifier.padding(top = Spacing8.dimen)) {
                                    CompositionLocalProvider(
                                        WWTheme.localContentColor provides WWTheme.systemTokens.textDarkInverse,
                                        WWTheme.localIconColor provides WWTheme.systemTokens.iconDarkInverse,
                                        WWTheme.localTextStyle provides WWTextStyle.caption
                                    ) {
                                        it()
                                    }
                                }
                            }
                        }
                    },
                    showDivider = filterOptions.isNotEmpty()
                )
            }
        }

        with(filterOptions) {
            // idx is the filter's position in filterOptions; it goes to the screen callbacks and
            // sets the divider, which is left off the last row only.
            forEachIndexed { idx, filter ->
                with(filter) {
                    AccordionRow(
                        label = title,
                        labelStyle = WWTextStyle.headerSmall,
                        expandedContent = {
                            Column {
                                Box(modifier = Modifier.padding(top = Spacing4.dimen)) {
                                    CompositionLocalProvider(
                                        WWTheme.localContentColor provides WWTheme.systemTokens.textGreyInverse,
                                        WWTheme.localIconColor provides WWTheme.systemTokens.iconGreyInverse,
                                        WWTheme.localTextStyle provides WWTextStyle.bodySmall
                                    ) {
                                        // A range subtitle gets the values at startIndex and
                                        // endIndex, not the indices. For example, with values 10,
                                        // 20, 30, 40, startIndex 1 and endIndex 3, it is called
                                        // with 20 and 40. These come from the filter, not from
                                        // RangeOption's local state, so the subtitle shows the
                                        // filter's stored range during a drag. Other FilterOption
                                        // subtypes draw no subtitle.
                                        when (filter) {
                                            is FilterOption.MultiSelect -> filter.subtitle?.invoke()
                                            is FilterOption.Range -> filter.subtitle?.invoke(filter.values.elementAt(filter.startIndex), filter.values.elementAt(filter.endIndex))
                                            is FilterOption.SingleSelect -> filter.subtitle?.invoke()
                                            else -> {}
                                        }
                                    }
                                }
                                with(filter) {
                                    // For filters, the screen-level callback runs before the
                                    // filter's own handler, which is the reverse of the sort
                                    // section.
                                    when (this) {
                                        is FilterOption.MultiSelect -> ChipSelectOption(filters, onClick = { chips ->
                                            onMultiSelectOptionSelected(idx, chips)
                                            onItemSelected(chips)
                                        })
                                        is FilterOption.Range -> RangeOption(this) { rangeValues ->
                                            onRangeUpdated(idx, rangeValues)
                                            onValueChange(rangeValues)
                                        }
                                        is FilterOption.SingleSelect -> ChipSelectOption(filters, onClick = { chips ->
                                            onSingleSelectOptionSelected(idx, chips)
                                            onItemSelected(chips)
                                        })
                                        else -> {}
                                    }
                                }
                                // The caption is drawn in dark-inverse colours with the caption
                                // style, below the control.
                                caption?.let {
                                    Box(modifier = Modifier.padding(top = Spacing8.dimen)) {
                                        CompositionLocalProvider(
                                            WWTheme.localContentColor provides WWTheme.systemTokens.textDarkInverse,
                                            WWTheme.localIconColor provides WWTheme.systemTokens.iconDarkInverse,
                                            WWTheme.localTextStyle provides WWTextStyle.caption
                                        ) {
                                            it()
                                        }
                                    }
                                }
                            }
                        },
                        showDivider = idx < filterOptions.size - 1
                    )
                }
            }
        }
    }
}

@Composable
private fun RangeOption(option: FilterOption.Range, onRangeUpdated: (IntProgression) -> Unit) {
    // Keyed on option, so a new option instance resets the local range to its
    // startIndex..endIndex. An equal option keeps the in-progress drag across recompositions.
    val range = remember(option) { mutableStateOf<IntProgression>(option.startIndex..option.endIndex) }
    // first..last turns the stored progression into an IntRange for the slider and drops any step.
    // onValueChange only updates local state on each drag frame, and onRangeUpdated fires once
    // when the drag finishes.
    RangeSlider(
        range.value.first..range.value.last,
        valueRange = option.values.indices,
        onValueChange = { range.value = it },
        onValueChangeFinished = { onRangeUpdated(range.value) },
        modifier = Modifier.padding(top = Spacing16.dimen),
        startContentDescription = option.startContentDescription,
        endContentDescription = option.endContentDescription,
    )
}

/**
 * Keeps no state of its own: each chip's highlight comes from its selected flag, and a click
 * passes that chip back to onClick.
 */
@Composable
private fun ChipSelectOption(
    filters: ImmutableList<FilterSortChip>,
    modifier: Modifier = Modifier,
    chipSize: ChipSize = ChipSize.SMALL,
    onClick: (FilterSortChip) -> Unit
) {
    // FlowRow wraps chips onto new lines with 8dp gaps both ways, and the 12dp top padding is
    // added after the caller's modifier.
    FlowRow(
        modifier.padding(top = Spacing12.dimen),
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen)
    ) {
        filters.forEach {
            Chip(
                chipSize = chipSize,
                label = it.label,
                onClick = { onClick(it) },
                selected = it.selected,
                contentDescription = it.contentDescription
            )
        }
    }
}
