package com.belvarex.functional

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * Draws the wrapped painter over the full draw size, passing the forwarded alpha and colorFilter.
 */
private val DefaultOnDraw: DrawScope.(ForwardingDrawInfo) -> Unit = { info -> with(info.painter) { draw(size, info.alpha, info.colorFilter) } }

/** Forward a call to another [Painter] for the implementation of [onDraw] */
fun forwardingPainter(
  painter: Painter,
  alpha: Float = DefaultAlpha,
  colorFilter: ColorFilter? = null,
  onDraw: DrawScope.(parameters: ForwardingDrawInfo) -> Unit = DefaultOnDraw
): Painter = ForwardingPainter(painter, alpha, colorFilter, onDraw)

/**
 * A [Painter] that draws through [onDraw], keeping the alpha and colour filter that the drawing
 * applies (its own until Compose applies others) and the wrapped painter's intrinsic size.
 */
private class ForwardingPainter(
  private val painter: Painter,
  private var alpha: Float,
  private var colorFilter: ColorFilter?,
  private val onDraw: DrawScope.(ForwardingDrawInfo) -> Unit
) : Painter() {
  private var info = ForwardingDrawInfo(painter, alpha, colorFilter)

  override val intrinsicSize: Size get() = painter.intrinsicSize

  override fun applyAlpha(alpha: Float): Boolean {
    if (alpha != DefaultAlpha) {
      this.alpha = alpha
      info = ForwardingDrawInfo(painter, alpha, colorFilter)
    }
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    if (colorFilter != null) {
      this.colorFilter = colorFilter
      info = ForwardingDrawInfo(painter, alpha, colorFilter)
    }
    return true
  }

  override fun DrawScope.onDraw() = onDraw(info)
}
