/*
 * Renders the optional footer under a food list, picking its content from a FoodListFooterState:
 * nothing, a single see-more button, or a message with a create-new-food button. Button actions
 * come in as callbacks, so the caller decides what each click does. The caller's modifier is
 * extended with full width and top spacing, then applied to whichever element is drawn.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BDSFoodListFooter(footerState: FoodListFooterState,
                   onSeeMoreClicked: () -> Unit,
                   onCreateNewFoodClicked: () -> Unit,
                   modifier: Modifier = Modifier) {
    // Built once so both visible variants share the same width and top padding. In the None case
    // it goes unused and nothing is emitted, so the footer takes no space.
    val footerModifier = modifier
        .fillMaxWidth()
        .padding(
            top = Spacing16.dimen
        )
    when (footerState) {
        FoodListFooterState.None -> {
            //Do not add any footer
        }

        FoodListFooterState.SeeMore -> {
            TextButton(
                onClick = onSeeMoreClicked,
                text = stringResource(R.string.barcode_scanner_see_more_footer),
                size = ButtonSize.LARGE,
                modifier = footerModifier
            )
        }
        FoodListFooterState.CreateNewFood -> {
            // footerModifier goes on the Column rather than the button, so the top padding applies
            // once above the stacked text and button.
            Column(
                modifier = footerModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                WWText(style = WWTextStyle.bodySmall,
                    text = stringResource(R.string.barcode_scanner_not_found_footer))
                // Centred under the text by the Column's horizontal alignment, and it has no
                // modifier of its own.
                TextButton(
                    onClick = onCreateNewFoodClicked,
                    text = stringResource(R.string.barcode_scanner_create_new_food_footer),
                    size = ButtonSize.LARGE
                )
            }
        }

        else -> {
            // No footer for other states
        }
    }
}
