/*
 * Draws a circular progress ring whose size and styling are picked by type, with labels inside or
 * below it. The composable looks up a Spiral record from SpiralDefaults and turns the percentage
 * into a sweep angle. It paints a full track circle, then a gradient arc starting at the top, and
 * lays a label column over the ring. A second column under the ring holds the texts for NUTRITION
 * and PROGRESS. Only PROGRESS shows an icon in the ring and can make its subtext clickable with a
 * separate CTA style.
 */
package com.belvarex.designsystem.graph

import androidx.compose.ui.unit.Dp
import com.belvarex.theme.colors.namedcolor.NamedColor
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4

/**
 * Resolved styling for one SpiralType: ring diameter, stroke width, track color and label styles.
 * subTextCta is read only for a clickable PROGRESS subtext, and a null value falls back to
 * subText.
 */
data class Spiral (
    val size: SpiralSize,
    val stroke: Dp,
    val trackColor: NamedColor,
    val text: SpiralText,
    val subText: SpiralText,
    val subTextCta: SpiralText?) {

}

@Composable
fun Spiral(
    type: SpiralType,
    fillColorGradient: WWGradients.Gradient,
    percentageFilled: Float,
    text: String = "",
    subText: String = "",
    subTextOnClick: (() -> Unit)? = null,
    subTextContentDescription: String? = null,
    icon: WWIcon.Tintable? = null,
    modifier: Modifier = Modifier,
) {
    val spiral = SpiralDefaults.spiralType(type)
    // SpiralSize stores a plain dp count, and wrapping it in Dp gives both the canvas size and the
    // column width; for example, POINTS yields 200.dp.
    val size = Dp(spiral.size.value.toFloat())

    // Maps a 0–100 percentage to degrees: 25 / 100 * 360 = 90, a quarter ring. The value is not
    // clamped, so whatever is passed goes straight into the sweep.
    val percentageToAngle = percentageFilled / 100 * 360F

    // Fixing the outer column to the ring width makes the labels below the ring wrap within its
    // diameter.
    Column(
        modifier = modifier.width(size),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The canvas and the label column share this Box, so the labels are centred over the ring.
        Box(contentAlignment = Alignment.Center) {
            // Both arcs use the same stroke width and round cap, so the fill lies exactly on the
            // track. With no offset or size given, each arc spans the whole canvas.
            Canvas(modifier = Modifier.size(size)) {
                // Full circle track behind the filled arc
                drawArc(
                    brush = SolidColor(spiral.trackColor.colorRef),
                    startAngle = 0F,
                    sweepAngle = 360F,
                    useCenter = false,
                    style = Stroke(
                        width = spiral.stroke.toPx(), cap = StrokeCap.Round
                    )
                )
                // Filled arc starting at the top of the circle
                drawArc(
                    brush = Brush.linearGradient(colors = fillColorGradient.colors),
                    startAngle = -90F,
                    sweepAngle = percentageToAngle,
                    useCenter = false,
                    style = Stroke(
                        width = spiral.stroke.toPx(), cap = StrokeCap.Round
                    )
                )
            }
            // The padding keeps labels clear of the stroke. Merging descendants lets accessibility
            // services read the inner texts as one node.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Spacing20.dimen)
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                when (type) {
                    // These types show the main text inside the ring, plus the subtext only when
                    // it has non-whitespace content.
                    SpiralType.POINTS, SpiralType.POINTS_SM, SpiralType.FOOD, SpiralType.POINTS_GLP, SpiralType.POINTS_SM_GLP -> {
                        WWText(
                            text = text,
                            color = spiral.text.color,
                            style = spiral.text.style,
                            textAlign = TextAlign.Center
                        )
                        // A blank subtext is skipped together with its bottom padding.
                        if (subText.isNotBlank()) {
                            WWText(
                                modifier = Modifier.padding(bottom = Spacing12.dimen),
                                text = subText,
                                color = spiral.subText.color,
                                style = spiral.subText.style,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // NUTRITION shows only its main text here; its subtext is drawn below the ring
                    // by the second when.
                    SpiralType.NUTRITION -> {
                        WWText(
                            modifier = Modifier.padding(bottom = Spacing4.dimen),
                            text = text,
                            color = spiral.text.color,
                            style = spiral.text.style,
                            textAlign = TextAlign.Center
                        )
                    }

                    // PROGRESS shows an icon here instead of text, falling back to
                    // WWIcon.Tintable.WW when none is given. Its text and subtext go below the
                    // ring.
                    SpiralType.PROGRESS -> {
                        Icon(
                            modifier = Modifier.size(Spacing32.dimen),
                            icon = icon ?: WWIcon.Tintable.WW,
                            contentDescription = "",
                            tint = NamedColor.white,
                        )
                    }

                    else -> {}
                }
            }
        }
        // Only NUTRITION and PROGRESS place anything below the ring; every other type leaves this
        // column empty.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            when (type) {
                // Unlike the point types, the NUTRITION subtext is drawn even when it is blank.
                SpiralType.NUTRITION -> {
                    WWText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Spacing12.dimen),
                        text = subText,
                        color = spiral.subText.color,
                        style = spiral.subText.style,
                        textAlign = TextAlign.Center
                    )
                }
                SpiralType.PROGRESS -> {
                    WWText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Spacing12.dimen),
                        text = text,
                        color = spiral.text.color,
                        style = spiral.text.style,
                        textAlign = TextAlign.Center
                    )

                    // The subtext becomes clickable only when a handler is passed; otherwise an
                    // empty Modifier leaves it inert.
                    val clickModifier = subTextOnClick?.let {
                        Modifier.noIndicationClickable(onClick = it)
                    } ?: Modifier

                    // With a handler, the CTA color is used, falling back to subText if subTextCta
                    // is null. With the PROGRESS defaults, a handler gives textLinkLight in
                    // labelMedium instead of textLight in bodySmall.
                    val color =
                        if (subTextOnClick != null) spiral.subTextCta?.color ?: spiral.subText.color
                        else spiral.subText.color

                    val style =
                        if (subTextOnClick != null) spiral.subTextCta?.style ?: spiral.subText.style
                        else spiral.subText.style

                    // The click modifier comes after fillMaxWidth, so the whole row is tappable.
                    // Semantics with a content description are added only when one is supplied.
                    val subTextModifier = Modifier
                        .fillMaxWidth()
                        .then(clickModifier)
                        .let { baseModifier ->
                            subTextContentDescription?.let {
                                baseModifier.semantics { contentDescription = it }
                            } ?: baseModifier
                        }

                    WWText(
                        modifier = subTextModifier,
                        text = subText,
                        color = color,
                        style = style,
                        textAlign = TextAlign.Center
                    )
                }

                else -> {}
            }
        }
    }
}
