/*
 * Makes a window's status bar translucent and lays content out fullscreen beneath it.
 */
@file:JvmName("IntroActivityKt")

package com.belvarex.food.onboarding.currentmembers.intro.presentation

import android.view.View
import android.view.Window
import android.view.WindowManager

fun setTranslucentStatusBar(window: Window) {
    window.setFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    )
    // Assignment replaces any earlier systemUiVisibility flags rather than adding to them.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
