/*
 * Builds the body of the weight entry bottom sheet inside a column: an entry table for weight and
 * date, shown only when the item's date can be formatted, then a footer with submit and delete
 * actions. The handlers built here write into the mutable states passed in for previous weight,
 * update-button flag and selected date. The footer reads that flag, so its track button reacts to
 * edits made in the table.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import java.util.Date

public class BdsWeightReflectionBottomSheetContent(
    private val cmxWeightItem: CmxWeightItem?,
    private val hasDeleteButton: Boolean,
    private val bdsWeightReflectionUiModel: State<BdsWeightReflectionUiModel>,
    private val viewModel: WeightReflectionViewModel,
    private val previousWeight: MutableState<String>,
    private val isUpdateButtonEnabled: MutableState<Boolean>,
    private val selectedDate: MutableState<Date>,
    private val onSubmitClicked: () -> Unit,
    private val trackButtonText: String,
    private val detail: State<DetailMode>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val weightValue = cmxWeightItem?.weight ?: 0.0f
        // A missing item or a weight of exactly 0.0 gives empty text, with "0.0" passed as the
        // second argument; 72.5f gives "72.5".
        var weightTextInput =
            WeightTextInput(if (weightValue == 0.0f) "" else weightValue.toString(), "0.0")
        // Formatting errors are caught, so a null item, a null date or a date that fails to format
        // all leave this null, and then only the footer is drawn.
        val date = cmxWeightItem?.weighDate?.let {
            runCatching { bdsWeightReflectionUiModel.value.formatCmxWeighDate(it) }.getOrNull()
        }
        // "Weight" content area - use weight to push footer to bottom
        if (date != null) {
            WeightDataEntryTable(
                modifier = Modifier.weight(1f),
                uiModel = bdsWeightReflectionUiModel.value,
                data = weightTextInput,
                selectedDate = date,
                onTextChanged = WeightFieldChangeHandler(viewModel, previousWeight, isUpdateButtonEnabled),
                onDateSelected = DateSelectionHandler(viewModel, selectedDate, isUpdateButtonEnabled)
            )
        }
        // The footer's weight is set against the table's 1f, so with a delete button the footer
        // gets 0.25 / 1.25 = 20% of the height.
        val footerHeight = if (hasDeleteButton) 0.25f else 0.23f

        // Footer with action buttons
        Box(
            modifier = Modifier
                .weight(footerHeight)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // In TRACK mode the button is always enabled; in any other mode it waits until the
            // weight text or the date has changed.
            TrackWeightFooterWithActions(
                trackOrUpdate = onSubmitClicked,
                removeOrDelete = DeleteEntryHandler(viewModel, cmxWeightItem),
                hasDeleteButton = hasDeleteButton,
                isTrackButtonEnabled = detail.value == DetailMode.TRACK || isUpdateButtonEnabled.value,
                trackButtonText = trackButtonText,
            )
        }
    }
}
