package com.belvarex.designsystem.motion

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlin.math.sqrt

/**
 * Object that contains defined motion animations.
 */
object Motion {

    /**
     * Productive animations are used for UI indicators that have linear progress.
     *
     * @param productiveEasing The type of [Productive] animation to create.
     * @param durationMillis The duration of the animation in milliseconds.
     */
    fun <T> productiveAnimation(productiveEasing: Productive, durationMillis: Int) =
        tween<T>(
            durationMillis = durationMillis,
            easing = productiveEasing.easing,
            delayMillis = 0
        )

    /**
     * Focused animations are used for UI indicators that need extra prominence.
     *
     * @param focusedEasing The type of [Focused] animation to create.
     */
    fun <T> focusedAnimation(focusedEasing: Focused) =
        spring<T>(focusedEasing.dampingRatio, focusedEasing.stiffness)

    /**
     * Calculate the damping ratio for a spring animation.
     *
     * @param damping Amount of oscillation for a spring animation.
     * @param stiffness Speed of animation with a lower number meaning slower animation.
     * @param mass The mass attached to the spring.
     */
    private fun calculateDampingRatio(damping: Float, stiffness: Float, mass: Float): Float =
        damping / (2 * sqrt(stiffness * mass))

    enum class Productive(val easing: CubicBezierEasing) {
        // Control points are (x1, y1, x2, y2). STANDARD is symmetric, easing in and out equally.
        STANDARD(CubicBezierEasing(0.65f, 0f, 0.35f, 1f)),
        ENTRANCE(CubicBezierEasing(0.25f, 1f, 0.68f, 1f)),
        EXIT(CubicBezierEasing(0.2f, 0f, 0.2f, 1f))
    }

    /**
     * Only stiffness and the derived dampingRatio are kept, because spring() takes a ratio rather
     * than raw damping and mass.
     */
    enum class Focused(
        damping: Float,
        val stiffness: Float,
        mass: Float
    ) {
        /**
         * ENTRANCE and EXIT share the same values, so they currently produce identical springs.
         */
        ENTRANCE(
            damping = 28f,
            stiffness = Spring.StiffnessMediumLow,
            mass = 1f
        ),
        EXIT(
            damping = 28f,
            stiffness = Spring.StiffnessMediumLow,
            mass = 1f
        );

        /**
         * Gives 28 / (2 * sqrt(400 * 1)) = 0.7 with Compose's StiffnessMediumLow of 400, a ratio
         * below 1, so the spring settles with a small overshoot. It relies on the constructor
         * parameters damping and mass, which are not stored.
         */
        val dampingRatio = calculateDampingRatio(
            damping = damping,
            stiffness = stiffness,
            mass = mass
        )
    }
}
