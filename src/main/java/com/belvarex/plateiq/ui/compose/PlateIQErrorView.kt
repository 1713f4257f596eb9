/*
 * Shows a full-page error state in a padded box, with an illustration, a header and a description
 * in the centre. The empty state's own call to action runs onSearchManuallyClicked. An optional
 * full-width primary button pinned to the bottom runs onDismissClicked. isCtaVisible controls only
 * that bottom button and leaves the empty state's action as it is.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.plateiq.R
import com.belvarex.theme.spacing.Spacing16

@Composable
internal fun PlateIQErrorView(
    illustration: Illustrations,
    headerText: String,
    descriptionText: String,
    isCtaVisible: Boolean = true,
    onDismissClicked: () -> Unit,
    onSearchManuallyClicked: () -> Unit,
) {
    // TopStart takes no effect on the layout, because both children set their own align modifier.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(Spacing16.dimen),
        contentAlignment = Alignment.TopStart
    ) {
        EmptyStateFullPage(
            headerText = headerText,
            descriptionText = descriptionText,
            modifier = Modifier.align(Alignment.Center),
            illustration = illustration,
            ctaButtonText = stringResource(
                R.string.plate_iq_no_results_cta_text
            ),
            ctaButtonOnClick = onSearchManuallyClicked,
        )
        // This button shows the try-again label but calls onDismissClicked. When isCtaVisible is
        // false, only the empty state's action is left.
        if (isCtaVisible) {
            PrimaryButton(
                onClick = onDismissClicked,
                text = stringResource(
                    R.string.plate_iq_no_results_try_again_button_text
                ),
                size = ButtonSize.LARGE,
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                    .padding(Spacing16.dimen)
            )
        }
    }
}
