/*
 * Holds three fixed size presets, each pairing a visual size, a rounded shape and a larger touch
 * size. All values come from plain, non-composable getters that build new values on each read.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

sealed class ButtonDimensions {
    abstract val size: DpSize
    abstract val shape: Shape
    /**
     * In every preset touchSize is twice size, and the corner radius is half the side of size. For
     * example, Large has a 24 dp size, a 12 dp radius and a 48 dp touch size.
     */
    abstract val touchSize: DpSize

    object Large : ButtonDimensions() {
        override val size: DpSize
            get() = DpSize(24.dp, 24.dp)
        override val shape: Shape
            get() = RoundedCornerShape(12.dp)
        override val touchSize: DpSize
            get() = DpSize(48.dp, 48.dp)
    }

    object Medium : ButtonDimensions() {
        override val size: DpSize
            get() = DpSize(20.dp, 20.dp)
        override val shape: Shape
            get() = RoundedCornerShape(10.dp)
        override val touchSize: DpSize
            get() = DpSize(40.dp, 40.dp)
    }

    object Small : ButtonDimensions() {
        override val size: DpSize
            get() = DpSize(16.dp, 16.dp)
        override val shape: Shape
            get() = RoundedCornerShape(8.dp)
        override val touchSize: DpSize
            get() = DpSize(32.dp, 32.dp)
    }
}
