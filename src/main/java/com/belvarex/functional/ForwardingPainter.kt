package com.belvarex.functional

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * Draws the wrapped painter over the full draw size, passing the forwarded alpha and colorFilter.
 */
private val DefaultOnDraw: DrawScope.(ForwardingDrawInfo) -> Unit = { info -> with(info.painter) { draw(size, info.alpha, info.colorFilter) } }

/** Forward a call to another [Painter] for the implementation of [onDraw] */
fun forwardingPainter(
  painter: Painter,
  alpha: Float = DrawScope.DefaultAlpha,
  colorFilter: ColorFilter? = null,
  onDraw: DrawScope.(parameters: ForwardingDrawInfo) -> Unit = DefaultOnDraw
): Painter = ForwardingPainter(painter, alpha, colorFilter, onDraw)
