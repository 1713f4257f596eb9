/*
 * Extends the Material drag handle so that two helpers style it. They read the view's attributes
 * at construction and take over later background and image resource changes. When the view is
 * disabled, its accessibility node loses the expand and collapse actions that the base class
 * added.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo

import com.google.android.material.bottomsheet.BottomSheetDragHandleView

import us.zoom.prism.R
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DragHandleImageDelegate

/**
 * Drag handle for ZMPrism bottom sheets. While disabled, it drops the expand and
 * collapse accessibility actions.
 */
class ZMPrismBottomSheetDragHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismBottomSheetDragHandleStyle
) : BottomSheetDragHandleView(context, attrs, defStyleAttr) {
    private val backgroundHelper = BackgroundHelper(this)
    private val imageDelegate = DragHandleImageDelegate(this)

    init {
        backgroundHelper.applyAttributes(attrs, defStyleAttr)

        imageDelegate.applyAttributes(attrs, defStyleAttr)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        // An enabled handle keeps every action the base class set. Only a disabled one has actions
        // removed.
        if (isEnabled) {
            return
        }

        val expandAction = info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_EXPAND }
        val collapseAction = info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_COLLAPSE }

        info.removeAction(expandAction)
        info.removeAction(collapseAction)
    }

    /**
     * Goes to the helper without calling the base implementation.
     */
    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundResource(resid)
    }

    override fun setImageResource(resId: Int) {
        imageDelegate.applyResource(resId)
    }
}
