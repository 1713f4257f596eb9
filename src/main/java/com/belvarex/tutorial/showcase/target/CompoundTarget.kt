/*
 * Groups several targets into one whose bounds are the union of theirs, and whose init initialises
 * each member. of() reuses a CompoundTarget passed first, appending the rest to it in place
 * instead of copying. The group is never clickable, ignores clicks and exposes no accessibility
 * nodes; equality compares member lists in order.
 */
package com.belvarex.tutorial.showcase.target

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Compound target composed of multiple targets.
 */
internal class CompoundTarget private constructor(vararg initial: Target) : Target() {

    companion object {
        fun of(firstTarget: Target, vararg targets: Target): CompoundTarget =
            when (firstTarget) {
                is CompoundTarget -> {
                    // Mutates and returns firstTarget itself, so every other holder of it sees the
                    // added members.
                    firstTarget + targets
                }
                else -> {
                    CompoundTarget(firstTarget, *targets)
                }
            }
    }

    private val boundsCache = Rect()
    override val bounds: Rect
        get() {
            // Starting empty lets union take the first member's bounds as they are; with no
            // members, or only empty ones, the result stays empty. Example: (0,0,10,10) and
            // (20,5,30,15) give (0,0,30,15). The same Rect is reused on each read.
            boundsCache.setEmpty()
            targets.forEach {
                boundsCache.union(it.bounds)
            }
            return boundsCache
        }

    private val targets = arrayListOf(*initial)
    operator fun plus(targets: Array<out Target>): CompoundTarget {
        // Duplicates are kept, and they count in equality.
        this.targets.addAll(targets)
        return this
    }

    override fun init(activity: Activity) {
        targets.forEach { it.init(activity) }
    }

    override fun isClickable(): Boolean {
        return false
    }

    override fun performClick() {
    }

    override fun onPopulateNodeForVirtualView(node: AccessibilityNodeInfoCompat): Boolean {
        return false
    }

    override fun onPerformActionForVirtualView(action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        val that = other as? CompoundTarget ?: return false
        return targets == that.targets
    }

    override fun hashCode(): Int {
        return targets.hashCode()
    }
}
