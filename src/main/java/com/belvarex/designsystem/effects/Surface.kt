/*
 * Draws a themed container with layered drop shadows. Both Surface overloads provide content and
 * icon colors to their descendants, then wrap the content in a Box. The Box's private surface
 * modifier draws two shadows, an optional border and a shaped background, then clips the content.
 * It reads the density to turn the shape's corners into one pixel radius, and passes each of the
 * elevation's two shadow layers to shadowInternal. The clickable overload adds a minimum touch
 * size and a click handler with no indication. The plain overload marks the Box as a traversal
 * group instead.
 */
package com.belvarex.designsystem.effects

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.contentColorFor
import com.belvarex.theme.iconColorFor
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Resolves all four corner sizes against a zero size and keeps the largest, so a 8dp, 8dp, 0, 0
 * shape at density 2 gives 16f. The list always has four entries, so maxOrNull cannot return null
 * here. Corners given as a fraction of the shape's size resolve to zero against Size.Zero.
 */
fun WWShape.shadowRadius(density: Density): Float =
    listOf(shape.topStart, shape.topEnd, shape.bottomStart, shape.bottomEnd)
        .map { it.toPx(shapeSize = Size.Zero, density = density) }
        .maxOrNull()!!

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: WWShape = WWTheme.shapes.none,
    color: NamedColor = WWTheme.systemTokens.fillCard,
    contentColor: NamedColor = contentColorFor(color),
    iconColor: NamedColor = iconColorFor(color),
    border: BorderStroke? = null,
    elevation: Elevation = Elevation.Default,
    @SuppressLint("ModifierParameter")
    content: @Composable () -> Unit,
) {
    // Descendants that read the theme's local content and icon colors get these values instead of
    // the enclosing ones.
    CompositionLocalProvider(
        WWTheme.localContentColor provides contentColor,
        WWTheme.localIconColor provides iconColor,
    ) {
        // propagateMinConstraints is false, so the content keeps its own minimum size rather than
        // the Box's.
        Box(
            modifier
                .surface(
                    shape = shape,
                    border = border,
                    backgroundColor = color,
                    elevation = elevation
                )
                .semantics(mergeDescendants = false) { isTraversalGroup = true }
                .pointerInput(Unit) {},
            propagateMinConstraints = false,
        ) {
            content()
        }
    }
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: WWShape = WWTheme.shapes.none,
    color: NamedColor = WWTheme.systemTokens.fillCard,
    contentColor: NamedColor = contentColorFor(color),
    iconColor: NamedColor = iconColorFor(color),
    border: BorderStroke? = null,
    elevation: Elevation = Elevation.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    @SuppressLint("ModifierParameter")
    content: @Composable () -> Unit,
) {

    CompositionLocalProvider(
        WWTheme.localContentColor provides contentColor,
        WWTheme.localIconColor provides iconColor,
    ) {
        // Here propagateMinConstraints is true, so the minimum constraints the Box receives are
        // also passed down to the content.
        Box(
            modifier
                .minimumInteractiveComponentSize()
                .surface(
                    shape = shape,
                    border = border,
                    backgroundColor = color,
                    elevation = elevation
                )
                .noIndicationClickable(interactionSource, enabled, onClick = onClick),
            propagateMinConstraints = true,
        ) {
            content()
        }
    }
}

/**
 * Paints one shadow in drawBehind, so it sits under everything the node draws. The color's own
 * alpha is replaced by the alpha argument, and borderRadius is taken as pixels, while the other
 * sizes are Dp.
 */
fun Modifier.shadowInternal(
    color: NamedColor = NamedColor.black900,
    alpha: Float = 0.02f,
    borderRadius: Float = 0f,
    blurRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    spread: Dp = 0.dp
) = this.drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            this.color = color.colorRef.copy(alpha = alpha).toArgb()
            val spreadPx = spread.toPx()
            // The rectangle grows by spread on every side and then moves by the offset. For a
            // 100x40 px node with 4 px spread and a 2 px y offset, this gives left -4, top -2,
            // right 104 and bottom 46.
            val leftPixel = (0f - spreadPx) + offsetX.toPx()
            val topPixel = (0f - spreadPx) + offsetY.toPx()
            val rightPixel = (size.width + spreadPx) + offsetX.toPx()
            val bottomPixel = (size.height + spreadPx) + offsetY.toPx()

            // With zero blur no mask filter is set, so the shadow has a hard edge.
            if (blurRadius != 0.dp) {
                maskFilter =
                    BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            }

            canvas.drawRoundRect(
                left = leftPixel,
                top = topPixel,
                right = rightPixel,
                bottom = bottomPixel,
                radiusX = borderRadius,
                radiusY = borderRadius,
                paint
            )
        }
    }
}

/**
 * The steps run in this order: two shadows behind the node, then the border, then the background,
 * then the clip. Because the clip comes last, it crops only what is drawn after it, so the shadows
 * can spread outside the shape.
 */
private fun Modifier.surface(
    shape: WWShape,
    border: BorderStroke?,
    backgroundColor: NamedColor,
    elevation: Elevation
) = composed {
    // composed is needed so the modifier can read LocalDensity, which shadowRadius uses to convert
    // the corners to pixels.
    val density = LocalDensity.current
    // The first shadow layer is drawn before the second, so the second paints over the first where
    // they overlap.
    shadowInternal(
        color = NamedColor.black900,
        alpha = elevation.firstShadow.opacity,
        offsetY = elevation.firstShadow.yOffset,
        borderRadius = shape.shadowRadius(density),
        blurRadius = elevation.firstShadow.blur,
        spread = elevation.firstShadow.spread
    ).shadowInternal(
        color = NamedColor.black900,
        alpha = elevation.secondShadow.opacity,
        offsetY = elevation.secondShadow.yOffset,
        borderRadius = shape.shadowRadius(density),
        blurRadius = elevation.secondShadow.blur,
        spread = elevation.secondShadow.spread
    ).then(
        if (border != null) Modifier.border(border, shape.shape) else Modifier
    )
        .background(backgroundColor.colorRef, shape.shape)
        .clip(shape.shape)
}
