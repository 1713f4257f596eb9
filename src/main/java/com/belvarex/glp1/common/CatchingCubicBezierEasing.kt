package com.belvarex.glp1.common

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/**
 * A cubic Bézier easing (by default the ease-out-back curve, which overshoots before settling)
 * that falls back to linear progress for a fraction whose curve point cannot be solved, where
 * CubicBezierEasing throws.
 */
internal class CatchingCubicBezierEasing(
    a: Float = 0.34f,
    b: Float = 1.56f,
    c: Float = 0.64f,
    d: Float = 1f,
) : Easing {
    private val easing = CubicBezierEasing(a, b, c, d)

    override fun transform(fraction: Float): Float = try {
        easing.transform(fraction)
    } catch (e: IllegalArgumentException) {
        fraction
    }
}
