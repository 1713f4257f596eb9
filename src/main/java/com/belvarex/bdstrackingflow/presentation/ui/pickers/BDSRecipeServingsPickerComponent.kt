/*
 * Shows a servings row with a collapsible servings picker below it, and passes each value chosen
 * in the picker to the caller. Tapping the row toggles the picker, calls onExpanded with a null
 * offset, and sets a flag. The picker's next layout pass uses the row's root position and height,
 * which the row's own layout callback records, to work out an offset, reports it once through
 * onExpanded, then clears the flag.
 */
package com.belvarex.bdstrackingflow.presentation.ui.pickers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

import java.util.Locale

/**
 * The row's trailing text shows portionDesc, or the food item's short servings text when
 * portionDesc is blank.
 */
@Composable
fun BDSRecipeServingsPickerComponent(
    portionDesc: String,
    initialServing: ServingsUiModel,
    foodItem: FoodItemUiModel,
    onExpanded: (Boolean, Float?) -> Unit = { _, _ -> },
    onServingsValueChanged: (Float, Portion, String) -> Unit
) {
    // Stays false until the row is tapped, so the picker's first layout reports no offset.
    var shouldSendUpdate by remember { mutableStateOf(false) }
    // The row's top y in root coordinates, in pixels, kept up to date by the row's layout
    // callback.
    var rowPosition by remember { mutableFloatStateOf(0f) }
    var rowHeight by remember { mutableFloatStateOf(0f) }
    // Starts true, so the picker is open on first composition and the first tap collapses it.
    var servingsPickerExpanded by remember { mutableStateOf(true) }
    ListContainer(Modifier.padding(horizontal = Spacing16.dimen)) {
        val listModifier = Modifier
            .onGloballyPositioned {
                // Runs on each layout of the row, so the offset math below uses its latest
                // position.
                rowPosition = it.positionInRoot().y
                rowHeight = it.size.height.toFloat()
            }
        SelectionRow(
            modifier = listModifier,
            labelText = stringResource(R.string.servingsplural).replaceFirstChar { it.uppercase(Locale.ROOT) },
            trailingText = portionDesc.ifBlank { foodItem.getShortServings() },
            onClick = {
                servingsPickerExpanded = !servingsPickerExpanded
                onExpanded(servingsPickerExpanded, null)
                shouldSendUpdate = true
            },
            outlineType = SelectionRowOutlineType.NONE
        )
        // The divider and picker appear and disappear together, on the input-fill background.
        AnimatedVisibility(
            visible = servingsPickerExpanded,
            modifier = Modifier.background(WWTheme.systemTokens.inputFill.colorRef)
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = Spacing16.dimen),
                color = WWTheme.systemTokens.border.colorRef
            )
            BDSRecipeServingsPicker(
                modifier = Modifier
                    .padding(top = Spacing8.dimen)
                    .onGloballyPositioned {
                        // Report the picker offset once after a tap on the row
                        if (shouldSendUpdate) {
                            // Only reports an offset when the row sits at least one picker height
                            // below the root top. With the row at 200 and the picker 300 tall,
                            // nothing is sent, but the flag is still cleared.
                            if (rowPosition >= it.size.height) {
                                // Example: row at 800, picker height 300, row height 56 gives 800
                                // / 2 - 300 - 56 = 44.
                                val endPosition = rowPosition / 2 - it.size.height - rowHeight
                                onExpanded(servingsPickerExpanded, endPosition)
                            }
                            // Clearing the flag here means later layout passes, such as during
                            // animation, do not report again until the next tap.
                            shouldSendUpdate = false
                        }
                    },
                initialServing = initialServing,
                servingString = foodItem.servingsDesc,
                onValueChanged = { servings, portion, text ->
                    onServingsValueChanged(servings, portion, text)
                }
            )
        }
    }
}
