/*
 * Gives two metric presets, Regular and Dense, that bundle text sizes, font weight, icon size,
 * spacing, corner shape and touch size for a button. Every value is a constant returned by a
 * getter, and the shape is rebuilt on each read.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class ButtonMetrics {
    abstract val captionSize: TextUnit
    abstract val fontWeight: FontWeight
    /**
     * iconSize and touchSize are square DpSize values in both presets.
     */
    abstract val iconSize: DpSize
    abstract val gap: Dp
    abstract val labelSize: TextUnit
    abstract val shape: Shape
    abstract val touchSize: DpSize

    object Regular : ButtonMetrics() {
        override val captionSize: TextUnit
            get() = 12.sp

        override val fontWeight: FontWeight
            get() = FontWeight.W400

        override val iconSize: DpSize
            get() = DpSize(26.dp, 26.dp)

        override val gap: Dp
            get() = 8.dp

        override val labelSize: TextUnit
            get() = 16.sp

        override val shape: Shape
            get() = RoundedCornerShape(16.dp)

        override val touchSize: DpSize
            get() = DpSize(52.dp, 52.dp)
    }

    /**
     * Dense matches Regular in captionSize, fontWeight, gap and labelSize and shrinks only the
     * geometry: the icon goes from 26 to 24 dp, the corner radius from 16 to 11 dp, and the touch
     * size from 52 to 44 dp.
     */
    object Dense : ButtonMetrics() {
        override val captionSize: TextUnit
            get() = 12.sp

        override val fontWeight: FontWeight
            get() = FontWeight.W400

        override val iconSize: DpSize
            get() = DpSize(24.dp, 24.dp)

        override val gap: Dp
            get() = 8.dp

        override val labelSize: TextUnit
            get() = 16.sp

        override val shape: Shape
            get() = RoundedCornerShape(11.dp)

        override val touchSize: DpSize
            get() = DpSize(44.dp, 44.dp)
    }
}
