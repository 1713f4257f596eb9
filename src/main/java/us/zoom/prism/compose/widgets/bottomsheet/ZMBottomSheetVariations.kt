/*
 * Defines the color roles a bottom sheet reads (container, top bar content, drag handle and sheet
 * container) as composable getters, so each value comes from PrismTheme.colors at the point of
 * use. Default is the only variation shown; it maps each role to the matching theme color, with
 * the top bar using the on-surface color.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.PrismTheme

sealed class ZMBottomSheetVariations {

    abstract val containerColor: Color
        @Composable get

    abstract val topBarContentColor: Color
        @Composable get

    abstract val dragHandleColor: Color
        @Composable get

    abstract val sheetContainerColor: Color
        @Composable get

    object Default : ZMBottomSheetVariations() {

        override val containerColor: Color
            @Composable get() {
                return PrismTheme.colors.containerColor()
            }

        override val topBarContentColor: Color
            @Composable get() {
                return PrismTheme.colors.onSurfaceColor()
            }

        override val dragHandleColor: Color
            @Composable get() {
                return PrismTheme.colors.dragHandleColor()
            }

        /**
         * The sheet body uses the surface color, while the separate container role uses
         * containerColor.
         */
        override val sheetContainerColor: Color
            @Composable get() {
                return PrismTheme.colors.surfaceColor()
            }
    }
}
