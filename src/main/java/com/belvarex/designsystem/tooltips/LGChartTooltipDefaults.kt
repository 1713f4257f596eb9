/*
 * Supplies the chart tooltip's text, border and background colors from WWTheme system tokens. Each
 * is composable, so it must be called from composition.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

internal object LGChartTooltipDefaults {
    @Composable
    fun textColor(): NamedColor =
        WWTheme.systemTokens.textDark

    @Composable
    fun border(): NamedColor =
        WWTheme.systemTokens.border

    @Composable
    fun background(): NamedColor =
        WWTheme.systemTokens.fillBrandExtraLight
}
