package com.belvarex.uicomponents.colorcircle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

/**
 * The simple content-free version can be used like this:
 *
 *     ColorCircle(
 *         color = Color.Blue,
 *         size = 20.dp,
 *     )
 *
 * The alternative version drawing in content on top of the color circle can be used like this:
 *
 *     ColorCircle(
 *         color = Color.Blue,
 *         size = 20.dp,
 *     ) {
 *        Icon(
 *            imageVector = Icons.Default.Folder,
 *            tint = Color.White
 *        )
 *     }
 */
@Composable
fun ColorCircle(
    color: Color,
    size: Dp,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    content: @Composable (BoxScope.() -> Unit)? = null,
) {
    // A plain color becomes a SolidColor brush so both overloads share one drawing path.
    ColorCircle(SolidColor(color), size, modifier, contentDescription, content)
}

/**
 * Gradient version of the color circle can be used like this:
 *
 *     ColorCircle(
 *         brush = Brush.horizontalGradient(
 *             listOf(
 *                 Purple70,
 *                 Purple50
 *             )
 *         ),
 *         size = 20.dp,
 *     )
 */
@Composable
fun ColorCircle(
    brush: Brush,
    size: Dp,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    content: @Composable (BoxScope.() -> Unit)? = null,
) {
    // Modifier order matters: background is applied before sizeIn, so the circle fills whatever
    // size the box ends up with, which is at least size by size. With content larger than size,
    // the box grows and the circle grows with it.
    val colorCircleModifier = modifier
        .background(brush = brush, shape = CircleShape)
        .semantics(mergeDescendants = false) {
            // Only set when non-null; otherwise no description is attached and assistive services
            // see an unlabeled image.
            contentDescription?.let {
                this.contentDescription = it
            }
            role = Role.Image
        }
        .sizeIn(minWidth = size, minHeight = size)

    if (content == null) {
        Box(modifier = colorCircleModifier)
    } else {
        // Content is centered over the circle; the content-free branch skips alignment since
        // nothing is drawn inside.
        Box(modifier = colorCircleModifier, contentAlignment = Alignment.Center) {
            content.invoke(this)
        }
    }
}
