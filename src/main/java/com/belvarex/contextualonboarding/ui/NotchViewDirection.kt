/*
 * Draws a small 20×16 dp notch: a triangle with a rounded tip that points up or down. The notch is
 * filled with the given color and is outlined in the theme border color only when the border type
 * is SOLID. trianglePath rebuilds the shape from the canvas size on every draw, and both the fill
 * and the stroke use it.
 */
package com.belvarex.contextualonboarding.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme

/**
 * Coordinates are raw pixels, not dp. For UP, the tip runs from (cx−8, 20) through the control
 * point (cx, 10) to (cx+8, 20), and the base lies along the bottom edge. DOWN mirrors this
 * vertically.
 */
private fun trianglePath(drawScope: DrawScope, direction: NotchViewDirection): Path {
  return Path().apply {
    when (direction) {
      NotchViewDirection.UP -> {
        moveTo(0f, drawScope.size.height)
        lineTo(drawScope.center.x - 8f, 20f)
        quadraticBezierTo(drawScope.center.x, 10f, drawScope.center.x + 8f, 20f)
        lineTo(drawScope.size.width, drawScope.size.height)
      }
      NotchViewDirection.DOWN -> {
        moveTo(0f, 0f)
        lineTo(drawScope.center.x - 8f, drawScope.size.height - 20f)
        quadraticBezierTo(
          drawScope.center.x,
          drawScope.size.height - 10f,
          drawScope.center.x + 8f,
          drawScope.size.height - 20f,
        )
        lineTo(drawScope.size.width, 0f)
      }
    }
  }
}

@Composable
fun DirectionNotchView(
  fillColor: Color,
  modifier: Modifier = Modifier,
  direction: NotchViewDirection = NotchViewDirection.UP,
  borderType: GuidanceBannerBorderType = GuidanceBannerBorderType.NONE,
) {
  val borderColor = WWTheme.systemTokens.border.colorRef

  Canvas(
    modifier =
      modifier
        .width(20.dp)
        .height(16.dp),
  ) {
    drawPath(trianglePath(this, direction), fillColor)
    when (borderType) {
      // The path is never closed, so the stroke draws only the slanted sides and the tip, with no
      // base line, while the fill closes it implicitly.
      GuidanceBannerBorderType.SOLID ->
        drawPath(
          trianglePath(this, direction),
          borderColor,
          style = Stroke(3f),
        )
      else -> Unit
    }
  }
}

enum class NotchViewDirection { UP, DOWN }
