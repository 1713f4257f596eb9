/*
 * Base for showcase targets: subclasses supply bounds, and point derives the centre from them on
 * each read. Equality and hash use id, which by default is the instance's identity hash computed
 * once, so distinct instances normally differ unless a subclass overrides id or equals.
 */
package com.belvarex.tutorial.showcase.target

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Representation of a given target
 */
abstract class Target {

    abstract val bounds: Rect
    val point: Point
        get() {
            // Reuses one Point that is overwritten on each read; e.g. bounds (10,20,110,60) give
            // (60,40).
            pointCache.set(bounds.centerX(), bounds.centerY())
            return pointCache
        }

    abstract fun init(activity: Activity)
    abstract fun isClickable(): Boolean

    abstract fun performClick()
    abstract fun onPopulateNodeForVirtualView(node: AccessibilityNodeInfoCompat): Boolean
    abstract fun onPerformActionForVirtualView(action: Int, arguments: Bundle?): Boolean

    private val pointCache = Point()

    // Identity hash of the instance, independent of the overridden hashCode()
    private val idLazy: Lazy<Int> = lazy { super.hashCode() }

    override fun equals(other: Any?): Boolean {
        val that = other as? Target ?: return false
        return this.id == that.id
    }

    override fun hashCode(): Int {
        return id
    }

    open val id: Int
        get() = idLazy.value
}
