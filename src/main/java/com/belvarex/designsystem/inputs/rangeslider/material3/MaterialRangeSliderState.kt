package com.belvarex.designsystem.inputs.rangeslider.material3

import androidx.compose.ui.util.lerp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * An inclusive float range for a range slider: [start] to [endInclusive],
 * packed into a single [Long].
 */
@JvmInline
value class SliderRange(private val packedValue: Long) {
    /** The lower bound of this range. */
    val start get() = unpackFloat1(packedValue)

    /** The upper bound of this range (inclusive). */
    val endInclusive get() = unpackFloat2(packedValue)
}

/**
 * Creates an inclusive range with the given [start] and [endInclusive] values.
 *
 * @throws IllegalArgumentException if [start] is greater than [endInclusive].
 */
fun SliderRange(start: Float, endInclusive: Float): SliderRange {
    // NaN comparisons are always false, so a both-NaN range is allowed explicitly; a single NaN
    // throws.
    require(start <= endInclusive || (start.isNaN() && endInclusive.isNaN())) {
        "start($start) must be <= endInclusive($endInclusive)"
    }
    return SliderRange(packFloats(start, endInclusive))
}

/** Scales [x] (in range [a1, b1]) to the corresponding value in range [a2, b2]. */
private fun scale(
    a1: Float,
    b1: Float,
    x: Float,
    a2: Float,
    b2: Float
): Float = lerp(a2, b2, calcFraction(a1, b1, x))

/**
 * Scales both range endpoints of [x] from range [a1, b1] to range [a2, b2].
 */
private fun scale(
    a1: Float,
    b1: Float,
    x: SliderRange,
    a2: Float,
    b2: Float
): SliderRange =
    SliderRange(scale(a1, b1, x.start, a2, b2), scale(a1, b1, x.endInclusive, a2, b2))

/** Fraction of [pos] within [a, b], clamped to [0, 1]; 0 when the range is empty. */
private fun calcFraction(a: Float, b: Float, pos: Float): Float {
    val length = b - a
    // E.g. a=0, b=10, pos=15 gives 1, and pos=-5 gives 0; a zero-length range gives 0 instead of
    // dividing by zero.
    return (if (length == 0f) 0f else (pos - a) / length).coerceIn(0f, 1f)
}

/**
 * Converts sliderSteps to tickFractions
 */
internal fun stepsToTickFractions(sliderSteps: Int): FloatArray {
    // E.g. 3 steps gives 0, 0.25, 0.5, 0.75, 1 (ends included). 0 steps gives no ticks, so
    // snapping returns the position unchanged.
    return if (sliderSteps == 0) floatArrayOf() else FloatArray(sliderSteps + 2) {
        it.toFloat() / (sliderSteps + 1)
    }
}

/**
 * Snap the given [current] position to the nearest tick offset. [tickFractions] are used
 * to calculate tick offset. Result value is scaled to [minPx] and [maxPx].
 */
internal fun snapValueToTick(
    current: Float,
    tickFractions: FloatArray,
    minPx: Float,
    maxPx: Float
): Float {
    // target is a closest anchor to the `current`, if exists
    return tickFractions
        .minByOrNull { abs(lerp(minPx, maxPx, it) - current) }
        ?.run { lerp(minPx, maxPx, this) }
        ?: current
}

/**
 * The state that a range slider's thumbs and track are drawn from: material3's
 * [RangeSliderState][androidx.compose.material3.RangeSliderState], read as fractions of its value
 * range.
 */
class RangeSliderState internal constructor(
    internal val state: androidx.compose.material3.RangeSliderState
) {
    /** Where the track starts, as a fraction of the value range. */
    val start: Float get() = 0f

    /** Where the track ends, as a fraction of the value range. */
    val end: Float get() = 1f

    /** The selected range as fractions of the value range, coerced to [0, 1]. */
    val proposedValue: SliderRange
        get() = scale(
            state.valueRange.start,
            state.valueRange.endInclusive,
            SliderRange(state.activeRangeStart, state.activeRangeEnd),
            0f,
            1f
        )

    val coercedActiveRangeStartAsFraction: Float get() = proposedValue.start

    val coercedActiveRangeEndAsFraction: Float get() = proposedValue.endInclusive
}
