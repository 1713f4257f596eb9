/*
 * Reads accessibility, night-mode and font-scale state from a Context's accessibility service and
 * its current resource configuration.
 */
package com.belvarex.systemsettings

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager

public fun Context.isAccessibilityEnabled(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE)
            as? AccessibilityManager ?: return false

    // Both flags must be on, so accessibility enabled without touch exploration yields false.
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

public fun Context.isDarkMode(): Boolean {
    return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

public val Context.textScaling: Float
    get() = resources.configuration.fontScale
