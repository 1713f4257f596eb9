/*
 * Lays out a bottom sheet footer as a vertical column of up to two full-width large buttons, each
 * shown only when its label in the model is non-null. Both buttons share the model's enabled flag,
 * so they are enabled or disabled together.
 */
package com.belvarex.sheets.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8

@Composable
fun BottomSheetFooter(
    footerModel: BottomSheetFooterModel
) {
    // Bottom padding is larger than the top and sides (Spacing24 versus Spacing16), which leaves
    // more room below the last button.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(
            start = Spacing16.dimen,
            top = Spacing16.dimen,
            end = Spacing16.dimen,
            bottom = Spacing24.dimen
        )
    ) {
        // A null primary label omits the primary button entirely, and its callback is then never
        // attached.
        footerModel.primaryButtonLabel?.let { primaryButtonLabel ->
            PrimaryButton(
                onClick = footerModel.primaryButtonCallback,
                text = primaryButtonLabel,
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("MODAL_BOTTOM_SHEET_FOOTER_CTA_1_TEST_TAG"),
                enabled = footerModel.enabled,
            )
        }
        // The text button adds Spacing8 of top padding to separate it from the primary button, and
        // that gap still applies when the primary button is absent.
        footerModel.textButtonLabel?.let { textButtonLabel ->
            TextButton(
                onClick = footerModel.textButtonCallback,
                text = textButtonLabel,
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing8.dimen)
                    .testTag("MODAL_BOTTOM_SHEET_FOOTER_CTA_2_TEST_TAG"),
                enabled = footerModel.enabled,
            )
        }
    }
}
