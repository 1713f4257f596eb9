/*
 * Holds one shared composable lambda that draws a localized overline header, padded by Spacing16
 * horizontally and Spacing8 vertically, in the theme's inverse grey text colour.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.food.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * As a singleton object, every caller that takes lambda1 gets the same lambda instance rather than
 * a newly built one.
 */
object ComposableSingletonsScannedFoodsTab {
    // Overline header shown above the scanned-foods results
    internal val lambda1: @Composable () -> Unit = {
        WWText(
            `$InternalALPlugin`.getStringCompose(R.string.barcode_scan_wwfood_results_header, currentComposer, 0),
            Modifier.padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen),
            WWTheme.systemTokens.textGreyInverse,
            WWTextStyle.overline
        )
    }
}
