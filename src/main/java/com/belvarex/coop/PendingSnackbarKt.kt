/*
 * Provides a 15-second custom Snackbar duration and the default search for a Snackbar parent view.
 */
@file:JvmName("PendingSnackbarKt")

package com.belvarex.coop

import android.app.Activity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.belvarex.functional.findView

val UPGRADE_PROMPT_DURATION = PendingSnackbar.Duration(15_000)

fun Activity.findSnackbarParent(): View {
    val decorView = window.decorView
    // Falls back to the content view, then to the decor view itself.
    return decorView.findView { it is CoordinatorLayout } ?: decorView.findViewById<View>(android.R.id.content)
    ?: decorView
}
