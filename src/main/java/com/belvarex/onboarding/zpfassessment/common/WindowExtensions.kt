/*
 * Makes the status bar translucent and lays the window's content out behind it, keeping insets
 * stable when system bars change.
 */
package com.belvarex.onboarding.zpfassessment.common

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.setTranslucentStatusBar() {
    setFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    )

    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
