/*
 * Holds the painter, alpha and colour filter that a forwarding draw uses.
 */
package com.belvarex.functional

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

data class ForwardingDrawInfo(val painter: Painter, val alpha: Float, val colorFilter: ColorFilter?)
