/*
 * Makes a window fullscreen by adding FLAG_FULLSCREEN to its existing layout flags.
 */
@file:JvmName("WindowExtensions")

package com.belvarex.community.common.extensions

import android.view.Window
import android.view.WindowManager

fun Window.hideStatusBar() {
    // The modified attributes are assigned back to the window so that it applies them.
    attributes = attributes.apply {
        flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
    }
}
