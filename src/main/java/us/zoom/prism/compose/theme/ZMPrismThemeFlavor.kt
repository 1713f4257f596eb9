/*
 * A closed set of three flavor objects, each supplying a ZMPrismColors through a getter, so every
 * read calls the color factory again rather than returning a stored value.
 */
package us.zoom.prism.compose.theme

import us.zoom.proguard.ZMPrismColors
import us.zoom.proguard.ZMPrismDarkColors
import us.zoom.proguard.ZMPrismLightColors

sealed class ZMPrismThemeFlavor {

    abstract val colors: ZMPrismColors

    object LightFlavor : ZMPrismThemeFlavor() {
        override val colors: ZMPrismColors
            get() = ZMPrismLightColors.colors()
    }

    object DarkFlavor : ZMPrismThemeFlavor() {
        override val colors: ZMPrismColors
            get() = ZMPrismDarkColors.colors()
    }

    /**
     * Holds default colors only; ZMPrismTheme replaces this flavor with Light or Dark before it
     * reads any colors.
     */
    object SystemFlavor : ZMPrismThemeFlavor() {
        override val colors: ZMPrismColors
            get() = ZMPrismColors()
    }
}
