package us.zoom.proguard

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

object AccessibilityHelper {

    /**
     * Orders the screen reader's traversal of [group]'s children that have an accessibility order
     * in their layout params: lower orders are read first; children without one keep their place.
     */
    @JvmStatic
    fun initAccessibilityNodeInfo(group: ViewGroup, info: AccessibilityNodeInfo) {
        val ordered = (0 until group.childCount).map { group.getChildAt(it) }
            .filter { ((it.layoutParams as? AccessibilityOrderParams)?.accessibilityOrder ?: 0) != 0 }
            .sortedBy { (it.layoutParams as AccessibilityOrderParams).accessibilityOrder }
        for (i in 1 until ordered.size) {
            val previous = ordered[i - 1]
            if (previous.id == View.NO_ID) {
                previous.id = View.generateViewId()
            }
            ordered[i].accessibilityTraversalAfter = previous.id
        }
    }
}
