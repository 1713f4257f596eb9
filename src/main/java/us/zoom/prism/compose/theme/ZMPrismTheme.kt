/*
 * Turns a theme flavor into concrete colors and exposes them to composed content in two ways:
 * through LocalZMPrismColors and through Material's surface and onSurface slots. SystemFlavor is
 * swapped for Dark or Light by the system dark-theme setting before any colors are read.
 */
package us.zoom.prism.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import us.zoom.proguard.ZMPrismColors

/**
 * With a static local, providing a new value recomposes the whole provided subtree; outside any
 * provider, reads get a plain ZMPrismColors().
 */
val LocalZMPrismColors = staticCompositionLocalOf { ZMPrismColors() }

@Composable
fun ZMPrismTheme(
    flavor: ZMPrismThemeFlavor = ZMPrismThemeFlavor.LightFlavor,
    content: @Composable () -> Unit
) {
    var realFlavor = flavor
    // SystemFlavor's own colors are never used here; on a dark system, for example, it becomes
    // DarkFlavor.
    if (flavor == ZMPrismThemeFlavor.SystemFlavor) {
        realFlavor = if (isSystemInDarkTheme()) {
            ZMPrismThemeFlavor.DarkFlavor
        } else {
            ZMPrismThemeFlavor.LightFlavor
        }
    }

    CompositionLocalProvider(
        LocalZMPrismColors provides realFlavor.colors
    ) {
        // Copying the enclosing scheme keeps every other Material color and replaces only surface
        // and onSurface.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = realFlavor.colors.surfaceColor(),
                onSurface = realFlavor.colors.onSurfaceColor()
            ),
            content = content
        )
    }
}
