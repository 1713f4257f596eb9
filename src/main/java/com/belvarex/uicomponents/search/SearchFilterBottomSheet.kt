/*
 * Shows a modal sort-and-filter bottom sheet whose selections live in a SearchFilterSortViewModel.
 * The caller's initialState is pushed into the view model, and the view model's state is collected
 * and rendered by FilterSortScreen. Each user change goes back to a view model method. The apply
 * button reports the current state with its filterCount, and clear notifies the caller and then
 * resets the view model. The footer is enabled only while the current state differs from a fully
 * reset copy of initialState.
 */
package com.belvarex.uicomponents.search

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType

import kotlinx.collections.immutable.toPersistentList

/**
 * Without an explicit viewModel, viewModel() returns the instance scoped to the nearest
 * ViewModelStoreOwner, so selections can outlive the sheet's composition.
 */
@Composable
fun SearchFilterSortBottomSheet(
    initialState: SearchFilterState,
    title: String = "",
    onDismiss: () -> Unit = {},
    onFiltersApplied: (SearchFilterState, filterCount: Int) -> Unit = { _, _ -> },
    onFiltersCleared: () -> Unit = {},
    bottomSheetState: SheetState = rememberModalBottomSheetState(),
    viewModel: SearchFilterSortViewModel = viewModel()
) {
    // Notify viewmodel of the new state whenever initialState changes
    LaunchedEffect(initialState) {
        // Keyed on initialState, so ordinary recompositions don't overwrite the user's in-progress
        // selections; only an unequal new initialState restarts this.
        viewModel.setInitialState(initialState)
    }
    // Get state of ViewModel after building list of filters or user changes selection(s)
    val filterSortState by viewModel.state.collectAsState()
    // Current state differs to initial state
    val isFilterChanged = remember(filterSortState, initialState) {
        // The comparison is against the reset copy, not initialState itself. If initialState
        // arrives with a selection that reset() changes and the user touches nothing, this is
        // already true.
        filterSortState != initialState.toDefaultState()
    }
    // Passed to getStringCompose like the clear label's resource, so the apply label text follows
    // the view model.
    val applyButtonState by viewModel.applyButtonState.collectAsState()

    // Clear calls onFiltersCleared before resetAllSelections, so the caller hears of it before the
    // view model state changes.
    BottomSheet(
        bottomSheetModel = BottomSheetModel(
            type = BottomSheetType.WRAP_CONTENT,
            dataType = BottomSheetDataType.Content,
            config = BottomSheetConfig(),
            headerModel = BottomSheetHeaderModel(
                label = title
            ),
            footerModel = BottomSheetFooterModel(
                primaryButtonLabel = `$InternalALPlugin`.getStringCompose(applyButtonState),
                primaryButtonCallback = {
                    onFiltersApplied(filterSortState, filterSortState.filterCount)
                },
                textButtonLabel = `$InternalALPlugin`.getStringCompose(R.string.search_clear),
                textButtonCallback = {
                    onFiltersCleared()
                    viewModel.resetAllSelections()
                },
                enabled = isFilterChanged
            ),
            onBottomSheetDismissed = { onDismiss() },
        ),
        content = {
            FilterSortScreen(
                sortOption = filterSortState.sortOption,
                filterOptions = filterSortState.filterOptions,
                onSortOptionSelected = { viewModel.selectSortOption(it) },
                onRangeUpdated = viewModel::updateRange,
                onSingleSelectOptionSelected = viewModel::selectSingleSelectFilter,
                onMultiSelectOptionSelected = viewModel::selectMultiSelectFilter,
            )
        },
        bottomSheetState = bottomSheetState
    )
}

/**
 * Creates a replica of the SearchFilterState with reset() applied to every filter option and the sort option,
 * so that data class equality can be used to check for changes
 */
private fun SearchFilterState.toDefaultState(): SearchFilterState {
    // The safe call keeps a null sortOption null, and the persistent list compares element-wise,
    // so equality reflects each option's reset value.
    return copy(
        filterOptions = filterOptions.map { it.reset() }.toPersistentList(),
        sortOption = sortOption?.reset()
    )
}
