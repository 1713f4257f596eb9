package us.zoom.proguard

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * View helpers of the meeting UI kit.
 */
object ViewUtils {

    /** True while a screen reader (touch exploration) is on. */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
