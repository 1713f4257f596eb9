/*
 * Locates a composable inside a ComposeView by its tag and exposes its window bounds, its
 * clickability and a synthetic tap. init must run first: it finds the ComposeView by id when one
 * is given, otherwise through findView under the window's decor view. The per-tag configuration
 * map is read from the view's tag under R.id.tutorial_id on every access, so bounds and
 * isClickable follow whatever layout coordinates are currently stored there. Before init, or when
 * the map is absent or lacks the tag, bounds is empty, isClickable is false and performClick does
 * nothing.
 */
package com.belvarex.tutorial.showcase.target

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.belvarex.functional.findView
import com.belvarex.tutorial.R
import com.belvarex.tutorial.model.ComposeTargetConfig
import timber.log.Timber
import timber.log.e

/**
 * Representation of a given target inside a ComposeView
 */
class ComposeTarget internal constructor(
    private val composeViewId: Int?,
    private val tag: String
) :
    Target() {

    private var _composeViewInternal: ComposeView? = null
    val composeView: ComposeView?
        get() = _composeViewInternal

    @Suppress("UNCHECKED_CAST")
    internal val targetsConfigMap: LinkedHashMap<String, ComposeTargetConfig>
        get() {
            // A missing tag value, or one of another type, yields a fresh empty map that is not
            // stored on the view, so writes to it are lost.
            return composeView?.getTag(R.id.tutorial_id) as? LinkedHashMap<String, ComposeTargetConfig>
                ?: LinkedHashMap()
        }

    private val boundsCache = Rect()
    override val bounds: Rect
        get() {
            // The same Rect instance is returned on every call and overwritten by the next one, so
            // callers that keep it must copy it.
            boundsCache.set(
                if (targetsConfigMap.isNotEmpty()) {
                    // Shifts the window bounds up by the stored status bar top inset (0 when no
                    // insets are stored). For example, top 300 and bottom 400 with an inset of 80
                    // become 220 and 320, and both edges are clamped at 0.
                    val bounds = targetsConfigMap[tag]?.insets?.getInsets(WindowInsetsCompat.Type.statusBars())
                    val yOffset = bounds?.top ?: 0
                    targetsConfigMap[tag]?.layoutCoordinates
                        ?.boundsInWindow()
                        ?.let {
                            it.copy(
                                top = (it.top - yOffset).coerceAtLeast(0f),
                                bottom = (it.bottom - yOffset).coerceAtLeast(0f)
                            )
                        }
                        ?.toAndroidRect() ?: Rect()
                } else {
                    Rect()
                }
            )
            return boundsCache
        }

    @Suppress("NestedBlockDepth", "TooGenericExceptionCaught")
    override fun init(activity: Activity) {
        // A finishing or destroyed activity is skipped, leaving any previously found ComposeView
        // in place.
        if (!activity.isFinishing && !activity.isDestroyed) {
            try {
                _composeViewInternal = composeViewId?.let {
                    // With an id, !! turns a missing view into an exception caught below; the
                    // search by type runs only when no id is given.
                    activity.findViewById<ComposeView>(it)!!
                } ?: activity.window.decorView.findView { it is ComposeView } as? ComposeView
                    ?: throw IllegalStateException("Passed activity doesn't contain an instance of ComposeView")
            } catch (e: RuntimeException) {
                // Failures are logged rather than rethrown, so composeView keeps its previous
                // value (null on first init) and the target reports empty bounds.
                Timber.tagged(TAG).e(e) {
                    composeViewId?.let {
                        "Failed to find ComposeView with id $it for activity ${activity.localClassName}"
                    } ?: "Failed to find ComposeView in activity ${activity.localClassName}"
                }
            }
        }
    }

    override fun isClickable(): Boolean {
        // An empty tag skips the lookup; like a missing config, it reports not clickable.
        val tagConfig = if (tag.isNotEmpty()) targetsConfigMap[tag] else null
        return tagConfig?.isClickable == true
    }

    override fun performClick() {
        val currentComposeView = composeView ?: return
        // Sends an ACTION_DOWN then an ACTION_UP at the target centre, in ComposeView coordinates.
        val center = targetsConfigMap[tag]?.layoutCoordinates?.boundsInRoot()?.center ?: return
        // Both events share downTime, so they form one gesture, with the up stamped 100 ms later;
        // each event is recycled once it has been dispatched.
        val downTime = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, center.x, center.y, 0)
        currentComposeView.dispatchTouchEvent(down)
        down.recycle()
        val up = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, center.x, center.y, 0)
        currentComposeView.dispatchTouchEvent(up)
        up.recycle()
    }

    /**
     * No virtual accessibility nodes are exposed for Compose targets; both hooks report the action
     * as not handled.
     */
    override fun onPopulateNodeForVirtualView(node: AccessibilityNodeInfoCompat): Boolean {
        return false
    }

    override fun onPerformActionForVirtualView(action: Int, arguments: Bundle?): Boolean {
        return false
    }

    companion object {
        private val TAG = ComposeTarget::class.java.simpleName
    }
}
