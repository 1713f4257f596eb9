/*
 * Draws a dashed horizontal target line across the full width of a canvas, with a text label
 * right-aligned just below the line's right end. The line's vertical position is a fraction of the
 * canvas height. The line and the label share one colour, read from the theme's brand fill token.
 */
package com.belvarex.activity.chart.view.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4

@Composable
fun HorizontalTargetLine(modifier: Modifier = Modifier, lineHeight: Float = 0.6f, text: String = "300") {

  val pathColor = WWTheme.systemTokens.fillBrandLight.colorRef

  val currentPathColor = remember {
    mutableStateOf(pathColor)
  }

  val pathEffect = remember {
    // The dash pattern is 20px drawn and 20px blank, starting at phase 0; remember keeps the same
    // effect across recompositions.
    mutableStateOf(PathEffect.dashPathEffect(floatArrayOf(20F, 20F), 0f))
  }

  Canvas(modifier = modifier
    .fillMaxWidth()
    .fillMaxHeight(0.9f)
    .testTag("activity_chart_chart")) {
    val canvasWidth = size.width
    // lineHeight is measured from the top and moved up by 0.02. With the default 0.6 and a canvas
    // 500px tall, the line sits at y = 500 × 0.58 = 290.
    val canvasHeight = size.height * (lineHeight - 0.02f)

    drawLine(start = Offset(0.dp.toPx(), canvasHeight),
      end = Offset(canvasWidth, canvasHeight),
      color = currentPathColor.value,
      strokeWidth = 2.dp.toPx(),
      pathEffect = pathEffect.value)
    // A framework Paint is used so the label's width and font metrics can be measured before it is
    // placed.
    val textPaint: android.graphics.Paint = Paint().asFrameworkPaint().apply {
      color = currentPathColor.value.toArgb()
      textSize = 32f
    }
    val textWidth = textPaint.measureText(text)
    val fontMetrics = textPaint.getFontMetrics()

    val fontHeight = fontMetrics.descent - fontMetrics.ascent
    // Subtracting textWidth from the width right-aligns the label. Its baseline sits one font
    // height (descent − ascent) plus Spacing4 below the line, so the text hangs under it.
    drawContext.canvas.nativeCanvas.drawText(text,
      size.width - textWidth,
      canvasHeight + fontHeight + Spacing4.dimen.toPx(),
      textPaint)
  }
}
