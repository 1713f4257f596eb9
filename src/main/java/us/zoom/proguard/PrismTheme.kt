package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import us.zoom.prism.compose.theme.LocalZMPrismColors

/**
 * The prism theme's values where a composable reads them: the colours of the nearest ZMPrismTheme.
 */
object PrismTheme {
    val colors: ZMPrismColors
        @Composable
        @ReadOnlyComposable
        get() = LocalZMPrismColors.current
}
