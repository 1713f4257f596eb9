/*
 * Resolves a target view lazily from a stack of ids and gives the showcase its bounds, id, click
 * and accessibility behaviour. init must run first: it stores the activity weakly and clears the
 * cache, and no lookup happens without an activity. A read of view searches again only when the
 * cached result is missing or detached, and it notifies listeners whenever it returns a view.
 * Because bounds, id, equals and toString all read view, they can notify listeners too.
 */
package com.belvarex.tutorial.showcase.target

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import java.lang.ref.WeakReference

/**
 * [Target] implementation using a view as the focus.
 * A stack of view ids can be used to provide hierarchical targets.
 *
 * ```
 * ViewTarget(id1, id2, id3)
 * ```
 * This is the same as writing:
 *
 * ```
 * view.findViewById(id1)?.findViewById(id2)?.findViewById(id3)
 * ```
 */
@SuppressLint("RestrictedApi")
open class ViewTarget(private vararg val viewIds: Int) : Target() {

    constructor(@IdRes viewId: Int) : this(*intArrayOf(viewId))

    private var activity: WeakReference<Activity?> = WeakReference(null)
    /**
     * views[i] caches the view found for viewIds[i], and views[0] is the result. The walk starts
     * from the activity with the last id, so ids (a, b, c) find c, then b inside c, then a inside
     * b.
     */
    private val views: Array<WeakReference<View>?> = arrayOfNulls(viewIds.size)
    private val listeners: MutableList<OnViewFoundListener> = mutableListOf()
    private var notifying = false

    /**
     * Used to find the [view]
     *
     * @return findViewById(id) for the [viewIds] stack
     */
    val view: View?
        get() {
            val currentActivity = this.activity.get()
            val cached = views.first()?.get()
            if (currentActivity != null && (cached == null || !ViewCompat.isAttachedToWindow(cached))) {
                // Resume the lookup from the deepest view that is still cached
                val parent = views.withIndex().firstOrNull {
                    it.value?.get()?.let { v -> ViewCompat.isAttachedToWindow(v) } == true
                }
                var found: View? = parent?.value?.get()
                for (i in (parent?.let { it.index - 1 } ?: views.lastIndex) downTo 0) {
                    // found is null only on the first pass when no cached view is attached; after
                    // that, a null result breaks the loop.
                    found = if (found == null) {
                        currentActivity.findViewById<View>(viewIds[i])
                    } else {
                        found.findViewById<View>(viewIds[i])
                    }
                    if (found == null) {
                        // Entries at and below this index keep whatever they held before.
                        break
                    }
                    views[i] = WeakReference(found)
                }
            }
            // Listeners fire on every read that yields a view, except reads made from inside a
            // listener. OnViewFirstFoundListener instances are removed before their callback, so
            // they fire once.
            return views.first()?.get()?.also { found ->
                if (!notifying) {
                    notifying = true
                    try {
                        // The snapshot lets first-found listeners run this time even though they
                        // are removed from the list first. The flag stops reads made inside a
                        // callback from notifying again, and finally resets it if a callback
                        // throws.
                        val snapshot = listeners.toList()
                        listeners.removeAll { it is OnViewFirstFoundListener }
                        snapshot.forEach { it.onViewFound(this, found) }
                    } finally {
                        notifying = false
                    }
                }
            }
        }

    /**
     * Every read returns the same Rect instance; when no view is found, it keeps the last computed
     * values.
     */
    override val bounds: Rect = Rect()
        get() = view?.let {
            val location = getLocationInContent(it)
            field.set(location[0], location[1], location[0] + it.width, location[1] + it.height)
            field
        } ?: field


    /**
     * Returns the id of the found view, otherwise falls back to [Target.id]
     */
    @get:IdRes
    override val id get() = view?.id?.takeIf { it > -1 } ?: super.id

    override fun init(activity: Activity) {
        this.activity = WeakReference(activity)
        // Clears the cached views so that the next read looks them up in this activity.
        views.fill(null)
    }

    override fun isClickable() = view?.isClickable == true

    override fun performClick() {
        view?.performClick()
    }

    override fun onPopulateNodeForVirtualView(node: AccessibilityNodeInfoCompat): Boolean {
        view?.run {
            // A view that is not yet laid out reports false and leaves the node unfilled.
            if (ViewCompat.isLaidOut(this)) {
                ViewCompat.onInitializeAccessibilityNodeInfo(this, node)
                return true
            }
        }
        return false
    }

    override fun onPerformActionForVirtualView(action: Int, arguments: Bundle?): Boolean =
        view?.let { ViewCompat.performAccessibilityAction(it, action, arguments) }
            ?: false

    fun addOnViewFoundListener(listener: OnViewFoundListener) = listeners.add(listener)

    /**
     * Compares the resolved views when both targets find one, and otherwise compares the id
     * stacks; hashCode uses only the ids.
     */
    override fun equals(other: Any?): Boolean =
        (other as? ViewTarget)?.let { target ->
            val thisView = this.view
            val otherView = target.view
            if (thisView != null && otherView != null) thisView == otherView
            else viewIds.contentEquals(target.viewIds)
        } ?: false

    override fun hashCode():
            Int = viewIds.contentHashCode()

    override fun toString(): String {
        return ("ViewTarget{"
                + "point=" + point
                + "bounds=" + bounds
                + "}")
    }

    /**
     * Shifts window coordinates so that y is measured from the top of the visible display frame: a
     * view at window y 300 with a frame top of 72 gives y 228.
     */
    private fun getLocationInContent(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val displayFrame = Rect()
        view.getWindowVisibleDisplayFrame(displayFrame)
        location[1] -= displayFrame.top
        return location
    }

    fun interface OnViewFirstFoundListener : OnViewFoundListener

    fun interface OnViewFoundListener {
        fun onViewFound(viewTarget: ViewTarget, view: View)
    }
}
