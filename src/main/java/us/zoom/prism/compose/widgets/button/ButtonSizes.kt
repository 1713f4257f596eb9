/*
 * Provides three size presets for a text button, each fixing padding, typography, minimum size and
 * corner shape through getters that return constants. PaddingValues and the shape are rebuilt on
 * every read. The minSize and corner radius of Large, Medium and Small match the touchSize and
 * shape of the same-named ButtonDimensions presets (48/12, 40/10 and 32/8 dp).
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class ButtonSizes {

    /**
     * Only horizontal padding is set. Vertical padding is 0 dp in every preset, which leaves
     * minSize as the only vertical size setting in these presets.
     */
    abstract val padding: PaddingValues
    abstract val fontSize: TextUnit
    abstract val fontWeight: FontWeight
    abstract val lineHeight: TextUnit
    abstract val minSize: DpSize
    abstract val shape: Shape


    object Large : ButtonSizes() {
        override val padding: PaddingValues
            get() = PaddingValues(horizontal = 24.dp, vertical = 0.dp)
        override val fontSize: TextUnit
            get() = 16.sp
        override val fontWeight: FontWeight
            get() = FontWeight.W600
        override val lineHeight: TextUnit
            get() = 24.sp
        override val minSize: DpSize
            get() = DpSize(48.dp, 48.dp)
        override val shape: Shape
            get() = RoundedCornerShape(12.dp)
    }

    /**
     * Medium and Small share 14 sp text with a 20 sp line height and W600 weight. They differ only
     * in padding (16 vs 12 dp), minSize (40 vs 32 dp) and corner radius (10 vs 8 dp).
     */
    object Medium : ButtonSizes() {
        override val padding: PaddingValues
            get() = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
        override val fontSize: TextUnit
            get() = 14.sp
        override val fontWeight: FontWeight
            get() = FontWeight.W600
        override val lineHeight: TextUnit
            get() = 20.sp
        override val minSize: DpSize
            get() = DpSize(40.dp, 40.dp)
        override val shape: Shape
            get() = RoundedCornerShape(10.dp)
    }

    object Small : ButtonSizes() {
        override val padding: PaddingValues
            get() = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
        override val fontSize: TextUnit
            get() = 14.sp
        override val fontWeight: FontWeight
            get() = FontWeight.W600
        override val lineHeight: TextUnit
            get() = 20.sp
        override val minSize: DpSize
            get() = DpSize(32.dp, 32.dp)
        override val shape: Shape
            get() = RoundedCornerShape(8.dp)
    }

}
