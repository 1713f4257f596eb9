/*
 * Shows a servings selection row that toggles an animated servings picker below it. Each picker
 * change updates a locally remembered servings model and is passed to the caller. A row click
 * calls onExpanded at once with a null offset. After the picker's next layout, it may call
 * onExpanded a second time with an offset built from the row's root position and height, which are
 * captured by the row's layout callback.
 */
package com.belvarex.bdstrackingflow.presentation.ui.pickers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.getCalculatorServingsUiModel
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing8

@Composable
fun BDSDefaultServingsPickerComponent(
    containsAlcohol: Boolean,
    servingString: String,
    onExpanded: (Boolean, Float?) -> Unit = { _, _ -> },
    onServingsValueChanged: (Float, Portion, String) -> Unit
) {
    // Set on every row click and cleared by the picker's layout callback, so each toggle produces
    // at most one offset report.
    val shouldSendUpdate = remember {
        mutableStateOf(false)
    }
    // Root y and height of the row, rewritten on every layout of the row and read by the picker's
    // layout callback; both stay 0 until the row is first laid out.
    val rowPosition = remember { mutableFloatStateOf(0f) }
    val rowHeight = remember { mutableFloatStateOf(0f) }
    val servingsPickerExpanded = remember { mutableStateOf(false) }
    val calculatorServingsUiModel = getCalculatorServingsUiModel(containsAlcohol)
    // Keyed on containsAlcohol, so the picker's starting model resets only when that flag changes
    // and otherwise keeps the user's last selection across recompositions.
    val servingsUiModel = remember (containsAlcohol){
        mutableStateOf(calculatorServingsUiModel)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label is the plural servings string with its first character uppercased.
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.servingsplural).replaceFirstChar { it.uppercase() },
            onClick = {
                servingsPickerExpanded.value = !servingsPickerExpanded.value
                onExpanded(servingsPickerExpanded.value, null)
                shouldSendUpdate.value = true
            },
            modifier = Modifier
                .testTag("BDSServingsPickerSelectionRowTestTag")
                .onGloballyPositioned { coordinates ->
                    rowPosition.floatValue = coordinates.positionInRoot().y
                    rowHeight.floatValue = coordinates.size.height.toFloat()
                },
            trailingText = servingString,
            outlineType = SelectionRowOutlineType.DIVIDER_ONLY,
        )

        // The picker is composed only while expanded or while its enter or exit animation runs, so
        // its layout callback can also fire during a collapse.
        AnimatedVisibility(
            visible = servingsPickerExpanded.value,
            modifier = Modifier.background(WWTheme.systemTokens.inputFill.colorRef)
        ) {
            BDSServingsPicker(
                modifier = Modifier
                    .testTag("BDSServingsPickerTestTag")
                    .padding(top = Spacing8.dimen).onGloballyPositioned {
                        // Report the offset once after a toggle, only when the row sits below the picker's height
                        if (shouldSendUpdate.value) {
                            // Example: with the row at y=800, row height 56 and picker height 300,
                            // 800 ≥ 300, so the offset is 400 − 300 − 56 = 44. With the row at
                            // y=200, nothing is sent.
                            if (rowPosition.floatValue >= it.size.height) {
                                onExpanded(
                                    servingsPickerExpanded.value,
                                    (rowPosition.floatValue / 2) - it.size.height - rowHeight.floatValue
                                )
                            }
                            // Cleared even when no offset was sent, so later relayouts during the
                            // animation do not report again.
                            shouldSendUpdate.value = false
                        }
                    },
                initialServing = servingsUiModel.value,
                servingString = servingString,
                onValueChanged = { servings, portionMeasurement, displayName, ->
                    servingsUiModel.value = servingsUiModel.value.copy(
                        servings = servings,
                        selectedPortion = portionMeasurement,
                    )
                    onServingsValueChanged(servings, portionMeasurement, displayName)
                }
            )
        }
    }

}
