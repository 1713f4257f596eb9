package com.belvarex.tutorial.showcase

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.util.ObjectsCompat
import com.belvarex.tutorial.R
import com.belvarex.tutorial.showcase.effect.ColorEffect
import com.belvarex.tutorial.showcase.effect.Effect
import com.belvarex.tutorial.showcase.shape.CircleShape
import com.belvarex.tutorial.showcase.shape.RectangleShape
import com.belvarex.tutorial.showcase.shape.Shape
import com.belvarex.tutorial.showcase.target.ComposeTarget
import com.belvarex.tutorial.showcase.target.CompoundTarget
import com.belvarex.tutorial.showcase.target.Target
import com.belvarex.tutorial.showcase.target.ViewTarget

/**
 * Class that defines the target to be shown.
 *
 * @property target the target to show.
 * @property shape the shape to use to show the target.
 * @property effect the effect that will be applied to the mask view to show the target.
 */
public open class TutorialTarget(
    public val target: Target,
    public val shape: Shape,
    public val effect: Effect
) {

    /** `true` when the target can be clicked, `false` otherwise. */
    public val isTouchable: Boolean
        get() = effect.isTargetTouchable

    /** `true` when the target will eventually be clickable, `false` otherwise. */
    public val willBeTouchable: Boolean
        get() = effect.willBeTouchable

    /**
     * Draws the target on the canvas.
     *
     * @param canvas the canvas to draw the shape.
     */
    public fun draw(canvas: Canvas) {
        // The point is read before the shape is updated, so it reflects the target's position at
        // the start of this frame.
        val point = target.point
        shape.updateTarget(target)
        // Each paint is drawn in the same shape at the same point; for a ColorEffect the clear
        // paint punches the hole first and the colored paint then tints it.
        effect.getPaints(target).forEach { paint ->
            shape.draw(canvas, paint, point.x, point.y, 0)
        }
    }

    /**
     * Initializes the target, the shape and the effect, then applies the effect
     * (for view targets, once the view is found).
     *
     * @param activity the activity that contains the views.
     * @param animate `true` to animate the effect, `false` otherwise.
     * @param maskColor the current mask color.
     * @param previousMaskColor the previous mask color. `null` when previous tutorial target doesn't exists.
     * @param previousEffect the previous tutorial target effect. `null` when previous tutorial target doesn't exists.
     * @param onAnimationUpdate callback called on update animations.
     */
    public fun init(
        activity: Activity,
        animate: Boolean,
        maskColor: Int,
        previousMaskColor: Int?,
        previousEffect: Effect?,
        onAnimationUpdate: () -> Unit
    ) {
        target.init(activity)
        // The shape must know the target before the effect starts, since the first animation
        // update can trigger a redraw.
        shape.updateTarget(target)
        effect.init(activity, maskColor, onAnimationUpdate)
        // A view target may not be laid out yet, so the effect waits until its view is first
        // found; other targets apply right away.
        when (target) {
            is ViewTarget -> target.addOnViewFoundListener(object : ViewTarget.OnViewFirstFoundListener {
                override fun onViewFound(viewTarget: ViewTarget, view: View) {
                    effect.apply(animate, previousEffect, previousMaskColor)
                }
            })
            else -> effect.apply(animate, previousEffect, previousMaskColor)
        }
    }

    /**
     * Checks if both targets are the same. Shapes are compared by class when either target is a
     * [ViewTarget], otherwise by equality.
     *
     * @param target the target to compare.
     * @param shape the shape to compare.
     */
    public fun isSameTarget(target: Target, shape: Shape): Boolean {
        // View targets can resolve to different sizes over time, so only the shape class is
        // compared for them; equal shape parameters are required otherwise.
        return this.target == target && when {
            this.target !is ViewTarget && target !is ViewTarget -> this.shape == shape
            else -> this.shape::class.java == shape::class.java
        }
    }

    /** Returns `true` when the target is clickable and the coordinates are within the bounds of the target. */
    public fun isTouchableWithinBounds(x: Float, y: Float): Boolean {
        return isTouchableWithinBounds(x.toInt(), y.toInt())
    }

    /** Returns `true` when the target is clickable and the coordinates are within the bounds of the target. */
    public fun isTouchableWithinBounds(x: Int, y: Int): Boolean {
        // Bounds are only checked when the effect already reports the target as touchable, so a
        // hidden target ignores touches inside its area.
        return isTouchable && target.bounds.contains(x, y)
    }

    /** Triggers click on the target. */
    public fun performClick(): Boolean {
        // Returns true only when the target was clickable, the effect allowed touches and the
        // click was forwarded; the target's own result is ignored.
        return (target.takeIf { it.isClickable() && effect.isTargetTouchable })?.performClick() != null
    }

    /** Reverses the effect. */
    public fun reset(animate: Boolean) {
        effect.reverse(animate)
    }

    /** Checks if both tutorial targets have the same target, shape and effect. */
    override fun equals(other: Any?): Boolean {
        // Uses the same shape rule as isSameTarget, and effects compare by class, so two
        // ColorEffects with different colors are equal.
        val tutorialTarget = other as? TutorialTarget
        return tutorialTarget != null
            && isSameTarget(tutorialTarget.target, tutorialTarget.shape)
            && effect == tutorialTarget.effect
    }

    /**
     * Mirrors equals: view targets hash the shape class rather than the shape, keeping equal
     * objects on equal hashes.
     */
    override fun hashCode(): Int {
        return when (target) {
            is ViewTarget -> ObjectsCompat.hash(target, shape::class.java, effect)
            else -> ObjectsCompat.hash(target, shape, effect)
        }
    }

    /**
     * Builder for [TutorialTarget].
     */
    public class Builder {
        /**
         * Set by view() or composable(); reading it before either call throws.
         */
        internal lateinit var target: Target

        /** Creates a [ViewTarget] from the view ids and returns a [ShapeBuilder]. */
        public fun view(@IdRes firstViewId: Int, vararg viewIds: Int = emptyArray<Int>().toIntArray()): ShapeBuilder {
            target = ViewTarget(firstViewId, *viewIds)
            return shapeBuilder()
        }

        /** Creates a [Target] for a composable view and returns a [ShapeBuilder]. */
        public fun composable(tag: String, @LayoutRes composeViewId: Int?): ShapeBuilder {
            target = ComposeTarget(composeViewId, tag)
            return shapeBuilder()
        }

        /** Returns a [ShapeBuilder]. */
        private fun shapeBuilder(): ShapeBuilder {
            return ShapeBuilder(this)
        }
    }

    /**
     * Builder for [TutorialTarget]. Defines the shape of the target.
     *
     * @param builder the builder that owns the target.
     */
    public class ShapeBuilder internal constructor(private val builder: Builder) {
        public lateinit var shape: Shape

        public val target: Target get() = builder.target

        /** Adds more views to the already existing [target] and returns [this]. */
        public fun plus(vararg viewIds: Int): ShapeBuilder {
            if (viewIds.isNotEmpty()) {
                // Wraps the current target with the extra views; with no ids the target is left
                // unchanged.
                builder.target = CompoundTarget.of(target, *viewIds.map { ViewTarget(it) }.toTypedArray())
            }
            return this
        }

        /**
         * Defines a circular shape using [CircleShape] and returns an [EffectBuilder].
         * Uses the default [CircleShape] when [radius] is `null`.
         *
         * @param radius the radius of the circle.
         */
        public fun circ(radius: Int? = null): EffectBuilder {
            // A null radius falls back to the CircleShape default instead of passing null through.
            shape = radius
                ?.let(::CircleShape)
                ?: CircleShape()
            return effectBuilder()
        }

        /**
         * Defines a rectangular shape using [RectangleShape] and returns an [EffectBuilder].
         *
         * @param cornerRadius the radius of the rectangle corners.
         */
        public fun rect(cornerRadius: Float = 0f): EffectBuilder {
            shape = RectangleShape(cornerRadius)
            return effectBuilder()
        }

        /**
         * Returns an [EffectBuilder].
         */
        private fun effectBuilder(): EffectBuilder {
            return EffectBuilder(this)
        }
    }

    /**
     * Builder for [TutorialTarget]. Defines the effect applied to the mask.
     *
     * @param shapeBuilder the builder that owns the shape or target.
     */
    public class EffectBuilder internal constructor(private val shapeBuilder: ShapeBuilder) {
        public lateinit var effect: Effect

        public val shape: Shape get() = shapeBuilder.shape

        public val target: Target get() = shapeBuilder.target

        /**
         * Creates a [TutorialTarget] with a [ColorEffect] that uses the mask color.
         */
        public fun mask(): TutorialTarget {
            effect = ColorEffect.mask()
            return build()
        }

        /**
         * Creates a [PrimaryTutorialTarget] with a [ColorEffect].
         */
        public fun primary(): PrimaryTutorialTarget {
            // Uses a ColorEffect.show() effect fixed by PrimaryTutorialTarget, so the effect
            // property here stays unset.
            return PrimaryTutorialTarget(target, shape)
        }

        /**
         * Creates a [TutorialTarget] with the current target, shape and effect.
         */
        private fun build(): TutorialTarget {
            return TutorialTarget(target, shape, effect)
        }
    }

    /**
     * [TutorialTarget] implementation that can scroll up to the target.
     */
    public class PrimaryTutorialTarget(
        target: Target,
        shape: Shape
    ) : TutorialTarget(target, shape, ColorEffect.show()) {

        private val targetRect = Rect()

        /**
         * Draws the target on the canvas. If [scrollToTarget] is `true` and the target is not a
         * [CompoundTarget], requests the target's view to bring the target bounds on screen
         * when the bounds are not empty.
         *
         * @param canvas the canvas to draw the shape.
         * @param scrollToTarget flag to scroll to target.
         */
        public fun draw(canvas: Canvas, scrollToTarget: Boolean) {
            super.draw(canvas)

            // Compound targets span several views, so there is no single view to scroll.
            if (scrollToTarget && target !is CompoundTarget) {
                val bounds = target.bounds
                val view = when (target) {
                    is ViewTarget -> target.view
                    else -> (target as ComposeTarget).composeView
                }
                // Empty bounds mean the target has no size yet; scrolling then would request a
                // zero-height rectangle.
                if (!bounds.isEmpty && view != null) {
                    // Rect relative to the view, extended by the navigation bar height and elevation.
                    targetRect[0, 0, bounds.width()] = bounds.height() + view.context.getTargetMargin()
                    view.requestRectangleOnScreen(targetRect, false)
                }
            }
        }

        private fun Context.getTargetMargin(): Int {
            return resources.getDimensionPixelSize(R.dimen.nav_bar_height) +
                resources.getDimensionPixelSize(R.dimen.nav_bar_elevation)
        }
    }
}
