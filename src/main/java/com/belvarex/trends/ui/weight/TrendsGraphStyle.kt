package com.belvarex.trends.ui.weight

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.trends.ui.weight.graph.BubbleStyle
import com.belvarex.trends.ui.weight.graph.GraphStyle

/**
 * Sizes are converted to pixels with the current density because GraphStyle takes raw floats for
 * canvas drawing.
 */
@Composable
fun trendsGraphStyle(
    radius: Float = with(LocalDensity.current) { Spacing4.dimen.toPx() },
    textPaint: Paint = Paint().apply {
        // android.graphics.Paint takes a packed ARGB int, so the Compose color is converted here.
        color = WWTheme.systemTokens.textGreyInverse.colorRef.toArgb()
        // Text size goes through sp, so it follows the user's font scale as well as density.
        textSize = with(LocalDensity.current) { 12.sp.toPx() }
        typeface = Typeface.DEFAULT_BOLD
    },
    lineStroke: Stroke = Stroke(width = with(LocalDensity.current) { Spacing4.dimen.toPx() }),
    fillColor: Color = WWTheme.systemTokens.fillBrandLight.colorRef,
    gradientColors: List<Color> =
        listOf(WWTheme.systemTokens.fillBrandLight.colorRef.copy(alpha = 0.15f), Color.Transparent),
    animationDuration: Int = 750
) = remember(textPaint) {
    // Only textPaint is the remember key, so a new GraphStyle is built only when a different Paint
    // instance is passed. The default Paint is a fresh object on each call, which rebuilds the
    // style on every recomposition.
    GraphStyle(
        radius,
        textPaint,
        lineStroke,
        fillColor,
        gradientColors,
        animationDuration
    )
}

@Composable
fun trendsBubbleStyle(
    paddingLeft: Float = with(LocalDensity.current) { Spacing4.dimen.toPx() },
    paddingTop: Float = with(LocalDensity.current) { Spacing4.dimen.toPx() },
    paddingRight: Float = with(LocalDensity.current) { Spacing4.dimen.toPx() },
    paddingBottom: Float = with(LocalDensity.current) { 6.dp.toPx() },
    cornerRadius: Float = with(LocalDensity.current) { Spacing4.dimen.toPx() },
    textPaint: Paint = Paint().apply {
        color = WWTheme.systemTokens.textLight.colorRef.toArgb()
        textSize = with(LocalDensity.current) { 16.sp.toPx() }
        typeface = Typeface.DEFAULT_BOLD
    },
    strokeWidth: Float = with(LocalDensity.current) { Spacing4.dimen.toPx() },
    borderColor: Color = WWTheme.systemTokens.fillBrandLight.colorRef,
    fillColor: Color = WWTheme.systemTokens.fillBrandLight.colorRef,
    backgroundColor: Color = WWTheme.systemTokens.fillCard.colorRef
) = remember(textPaint) {
    // Keyed on textPaint alone, like trendsGraphStyle, so changes to other arguments with the same
    // Paint instance keep the old BubbleStyle.
    BubbleStyle(
        circleRadius = strokeWidth,
        circleColor = fillColor,
        circleBorderColor = borderColor,
        bubbleYOffsetFromPath = paddingBottom,
        bubbleVerticalPadding = paddingTop,
        bubbleHorizontalPadding = paddingLeft,
        bubbleCornerRadius = cornerRadius,
        bubbleTriangleHeight = paddingBottom,
        bubbleTextPaint = textPaint,
        bubbleColor = fillColor
    )
}
