/*
 * Base contract for mask effects: set up with init, draw with the paints from getPaints, run with
 * apply and undo with reverse. Equality ignores state and compares only the runtime class, and
 * hashCode matches that.
 */
package com.belvarex.tutorial.showcase.effect

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.belvarex.tutorial.showcase.target.Target

/**
 * Base class that defines how the target should be shown in the masked view.
 */
public abstract class Effect {

    public abstract fun init(context: Context, maskColor: Int, onAnimationUpdate: () -> Unit)

    public abstract fun getPaints(target: Target): List<Paint>

    public abstract fun apply(animate: Boolean, previousEffect: Effect?, previousMaskColor: Int?)

    public abstract fun reverse(animate: Boolean)

    public abstract val isTargetTouchable: Boolean

    public abstract val willBeTouchable: Boolean

    override fun equals(other: Any?): Boolean {
        // A null other yields null here, so the comparison is false.
        return this::class.java == other?.let { it::class.java }
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    public companion object {
        /**
         * The CLEAR transfer mode erases the pixels under the shape, cutting the target out of the
         * mask before any tint is drawn.
         */
        public val CLEAR_PAINT: Paint = Paint().apply {
            color = 0
            flags = Paint.ANTI_ALIAS_FLAG
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        private val DEBUG_PAINT: Paint = Paint().apply {
            color = Color.GREEN
            strokeWidth = 10f
            style = Paint.Style.STROKE
        }
    }
}
