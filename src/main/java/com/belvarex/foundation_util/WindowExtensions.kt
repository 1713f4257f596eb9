/*
 * Switches the translucent status-bar window flag and the light-status-bar UI bit together.
 * Enabling translucency clears the light bit and disabling it sets the bit.
 */
package com.belvarex.foundation_util

import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.Window
import android.view.WindowManager

fun Window.setTranslucentStatusBar(enabled: Boolean = true) =
        if (enabled) {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // ANDing with the inverted bit clears only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and leaves
            // the other visibility flags as they were.
            decorView.systemUiVisibility = decorView.systemUiVisibility and
                    SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
