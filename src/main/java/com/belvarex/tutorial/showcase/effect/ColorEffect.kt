/*
 * Animates the paint used to tint the target area between a start color and this effect's color,
 * drawing a clearing pass and then that paint over the shape. init must run before apply. It
 * resolves the color from the resource or the mask color, with opacity passed through withOpacity
 * when set, and registers a listener that copies each animated value into the paint and fires the
 * callback. apply continues from the previous ColorEffect's current frame, and reverse animates
 * back to the mask color.
 */
package com.belvarex.tutorial.showcase.effect

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import androidx.annotation.ColorRes
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.graphics.alpha
import com.belvarex.foundation_util.withOpacity
import com.belvarex.tutorial.showcase.target.Target

/**
 * Effect that animates a color in mask view.
 *
 * @property colorRes the color resource.
 * @property opacity the percentage opacity between [0-1].
 */
public class ColorEffect private constructor(
    @ColorRes private val colorRes: Int?,
    private val opacity: Float?
) : Effect() {
    public constructor(opacity: Float? = null) : this(null, opacity)

    private var color = 0
    private var maskColor = 0
    private val animator = ValueAnimator()
    private val evaluator = ArgbEvaluator()
    private val paint = Paint()

    /**
     * Before any values are set, animatedValue is not an Int, so this stays false until an
     * animation has produced a zero-alpha frame.
     */
    override val isTargetTouchable: Boolean
        get() = (animator.animatedValue as? Int)?.alpha == 0

    /**
     * Reads the final color rather than the current frame, so it is true as soon as init resolves
     * a transparent color.
     */
    override val willBeTouchable: Boolean
        get() = color.alpha == 0

    override fun init(context: Context, maskColor: Int, onAnimationUpdate: () -> Unit) {
        color = colorRes?.let { ContextCompat.getColor(context, it) } ?: maskColor
        this.maskColor = maskColor
        opacity?.let { color = color.withOpacity(it) }
        animator.addUpdateListener {
            paint.color = it.animatedValue as Int
            onAnimationUpdate()
        }
    }

    override fun getPaints(target: Target): List<Paint> {
        return listOf(CLEAR_PAINT, paint)
    }

    override fun apply(animate: Boolean, previousEffect: Effect?, previousMaskColor: Int?) {
        // Start color fallback order: the previous ColorEffect's current animated color, then
        // previousMaskColor, then this color via withOpacity(0f).
        val startColor = when (previousEffect) {
            is ColorEffect -> previousEffect.animator?.let { animator ->
                animator.removeAllUpdateListeners()
                // Removing the old animator's listeners stops it from repainting its paint or
                // calling back once this effect takes over.
                animator.animatedValue as? Int
            }
            else -> null
        } ?: previousMaskColor ?: color.withOpacity(0f)
        start(animator, animate, startColor, color)
    }

    override fun reverse(animate: Boolean) {
        with(animator) {
            // Clears the update listeners once the reverse animation ends; the reverse only starts
            // when a frame value exists.
            doOnEnd { removeAllUpdateListeners() }
            (animatedValue as? Int)?.let { start(this, animate, it, maskColor) }
        }
    }

    private fun start(animator: ValueAnimator, animate: Boolean, start: Int, end: Int) {
        animator.duration = if (animate) 750L else 0L
        animator.setIntValues(start, end)
        animator.setEvaluator(evaluator)
        animator.start()
    }

    public companion object {
        public fun mask(): ColorEffect {
            return ColorEffect()
        }

        public fun opacity(opacity: Float): ColorEffect {
            // Inverts the argument, so show() builds ColorEffect(0f) through opacity(1f).
            return ColorEffect(1 - opacity)
        }

        public fun show(): ColorEffect {
            return opacity(1f)
        }
    }
}
