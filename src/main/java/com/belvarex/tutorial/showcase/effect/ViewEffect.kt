/*
 * Base for effects that act on a target's view. It turns the base apply and reverse into
 * view-level calls, each run only on a change of applied state.
 */
package com.belvarex.tutorial.showcase.effect

import android.graphics.Paint
import android.view.View

import com.belvarex.tutorial.showcase.target.Target
import com.belvarex.tutorial.showcase.target.ViewTarget

import java.util.concurrent.atomic.AtomicBoolean

abstract class ViewEffect(private val viewTarget: ViewTarget) : Effect() {

    private val isApplied = AtomicBoolean(false)

    override fun apply(animate: Boolean, previousEffect: Effect?, previousMaskColor: Int?) {
        val view = viewTarget.view
        // Fast check without the lock; the flag is checked again under the lock so that two racing
        // callers cannot both apply.
        if (isApplied.get() || view == null) return
        synchronized (this) {
            if (!isApplied.getAndSet(true)) {
                apply(view, animate, previousEffect, previousMaskColor)
            }
        }
    }

    override fun reverse(animate: Boolean) {
        val view = viewTarget.view
        // With no view, nothing runs and the flag stays set, so a later reverse can still undo it.
        if (!isApplied.get() || view == null) return
        synchronized (this) {
            if (isApplied.getAndSet(false)) {
                reverse(view, animate)
            }
        }
    }

    abstract fun apply(view: View, animate: Boolean, previousEffect: Effect?, previousMaskColor: Int?)

    abstract fun reverse(view: View, animate: Boolean)

    /**
     * Gives the clear paint only when shouldClear is true, otherwise no paints.
     */
    override fun getPaints(target: Target): List<Paint> = if (shouldClear) listOf(Effect.CLEAR_PAINT) else emptyList()

    /**
     * Whether the clear paint is used for the target when painting.
     */
    public abstract val shouldClear: Boolean
}
