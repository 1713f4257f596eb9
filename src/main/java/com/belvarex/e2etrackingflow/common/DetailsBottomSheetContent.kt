package com.belvarex.e2etrackingflow.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Renders nothing, so a preview or test can supply it where a header slot is required without
 * pulling in the string resource or theme tokens.
 */
private val DetailsHeaderComposablePreview: @Composable () -> Unit = {}

/**
 * Identical to the Light variant, including textGreyInverse, so both modes show the same colour;
 * changing one does not change the other.
 */
private val DetailsHeaderComposableDark: @Composable () -> Unit = {
    WWText(
        text = stringResource(R.string.barcode_scan_wwfood_results_header),
        modifier = Modifier.padding(
            start = Spacing16.dimen,
            top = Spacing24.dimen,
            bottom = Spacing8.dimen
        ),
        textColor = WWTheme.systemTokens.textGreyInverse,
        textStyle = WWTextStyle.overline
    )
}

/**
 * Must stay a composable lambda because stringResource and WWTheme tokens read composition locals
 * and fail outside composition.
 */
private val DetailsHeaderComposableLight: @Composable () -> Unit = {
    WWText(
        text = stringResource(R.string.barcode_scan_wwfood_results_header),
        modifier = Modifier.padding(
            start = Spacing16.dimen,
            top = Spacing24.dimen,
            bottom = Spacing8.dimen
        ),
        textColor = WWTheme.systemTokens.textGreyInverse,
        textStyle = WWTextStyle.overline
    )
}
