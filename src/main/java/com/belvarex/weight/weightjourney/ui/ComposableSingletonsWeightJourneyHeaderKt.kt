/*
 * Holds one shared composable lambda that draws the weight-journey header button label as a row's
 * content.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors
import com.belvarex.weight.R

@Suppress("ClassName", "FunctionName")
object ComposableSingletonsWeightJourneyHeaderKt {
    /**
     * In Compose's Text, an explicit color argument wins over the style's color, so ww500 is what
     * renders and the ww100 copied into the button style does not show.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.weight_journey_header_button),
            color = WWColors.light.ww500,
            style = WWTheme.legacyTypography.button.copy(color = WWColors.light.ww100)
        )
    }
}
