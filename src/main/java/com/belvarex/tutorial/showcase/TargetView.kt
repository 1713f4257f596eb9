/*
 * A custom view that draws the showcase's primary and additional tutorial targets. It exposes the
 * touchable ones to accessibility services as virtual views through an ExploreByTouchHelper.
 * Setting either target property redraws the view. Hover and key events go to the helper first,
 * which maps coordinates and ids back to targets, while the targets themselves fill accessibility
 * nodes and perform actions. Hit testing gives the primary target priority and works only while
 * the view is focusable.
 */
package com.belvarex.tutorial.showcase

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_ACCESSIBILITY_FOCUS
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLEAR_FOCUS
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_FOCUS
import androidx.customview.widget.ExploreByTouchHelper
import com.belvarex.tutorial.model.isContentEnabled

class TargetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both setters invalidate so that onDraw picks up the new targets.
     */
    var primaryTarget: TutorialTarget.PrimaryTutorialTarget? = null
        set(value) {
            field = value
            invalidate()
        }

    var additionalTargets: Array<TutorialTarget>? = null
        set(value) {
            field = value
            invalidate()
        }

    private val mHelper = object : ExploreByTouchHelper(this) {
        private val emptyRect = Rect()

        private val tempRect = Rect()

        override fun getVirtualViewAt(x: Float, y: Float): Int {
            getWindowVisibleDisplayFrame(tempRect)
            // Int.MIN_VALUE is ExploreByTouchHelper.INVALID_ID, meaning no virtual view at these
            // coordinates; hit testing goes through getTargetForCoords, so nothing is found while
            // the view is not focusable.
            return getTargetForCoords(x, y)?.target?.id ?: Int.MIN_VALUE
        }

        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            // The primary target comes first, then touchable additional targets in array order;
            // untouchable targets get no virtual view.
            val primaryTarget = primaryTarget?.takeIf { it.isTouchable }

            if (primaryTarget != null) {

                virtualViewIds.add(primaryTarget.target.id)
            }

            additionalTargets?.filter(TutorialTarget::isTouchable)?.forEach {
                virtualViewIds.add(it.target.id)
            }
        }

        override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
            with(node) {
                // The helper requires bounds on every virtual node, so an empty rect is set before
                // the target gets a chance to supply real ones.
                setBoundsInParent(emptyRect)

                // A target returning true has filled the node itself; otherwise, including for an
                // unknown id, the host view's own info is used.
                if (getTargetForVirtualId(virtualViewId)?.target?.onPopulateNodeForVirtualView(this@with) != true) {
                    ViewCompat.onInitializeAccessibilityNodeInfo(this@TargetView, this@with)
                }

                // The helper rejects nodes with neither text nor a content description, so an
                // empty description is supplied.
                if (contentDescription == null && (text == null || text.isEmpty())) {
                    contentDescription = ""
                }

                // Remove the focus actions.
                removeAction(ACTION_FOCUS)
                removeAction(ACTION_CLEAR_FOCUS)
                removeAction(ACTION_ACCESSIBILITY_FOCUS)
                removeAction(ACTION_CLEAR_ACCESSIBILITY_FOCUS)
            }
        }

        override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            // Unknown ids, and targets that do not handle the action, report false.
            return getTargetForVirtualId(virtualViewId)?.target?.onPerformActionForVirtualView(action, arguments) == true
        }

        private fun getTargetForVirtualId(virtualViewId: Int): TutorialTarget? {
            // The primary target wins when ids collide; otherwise the first additional target with
            // that id is returned.
            primaryTarget
                ?.takeIf { it.target.id == virtualViewId }
                ?.also { return it }

            return additionalTargets?.find { it.target.id == virtualViewId }
        }
    }

    init {
        // Routes accessibility queries for this view through the helper's virtual hierarchy.
        ViewCompat.setAccessibilityDelegate(this, mHelper)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The helper handles keyboard navigation between virtual views first; events it leaves
        // unhandled fall back to normal dispatch.
        return mHelper.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return mHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Additional targets are drawn first so the primary target paints over them; the primary's
        // flag is true only when additional targets are not content-enabled.
        additionalTargets?.forEach { it.draw(canvas) }
        primaryTarget?.draw(canvas, !additionalTargets.isContentEnabled)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // Forwarded after the super call so the helper can move or clear keyboard focus among
        // virtual views.
        mHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    fun getTargetForCoords(x: Float, y: Float): TutorialTarget? {
        return if (isFocusable) {
            // Returns null whenever the view is not focusable. The primary target takes priority;
            // among additional targets the last match wins, which is the one drawn on top.
            primaryTarget
                ?.takeIf { it.isTouchableWithinBounds(x, y) }
                ?.also { return it }

            return additionalTargets?.findLast { it.isTouchableWithinBounds(x, y) }
        } else {
            null
        }
    }

    fun getTargetForMotionEvent(event: MotionEvent) = getTargetForCoords(event.x, event.y)
}
