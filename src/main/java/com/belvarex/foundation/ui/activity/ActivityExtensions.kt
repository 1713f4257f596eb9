package com.belvarex.foundation.ui.activity

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.belvarex.foundation.R
import com.belvarex.foundation_util.setTranslucentStatusBar

/**
 * Generate a request code based on the activity class's name.
 *
 * @property T Type of the receiver, must extend `Activity`.
 */
val <T> Class<T>.REQUEST_CODE: Int
    where T : Activity
    get() = name.toCharArray().sumOf { it.code } % (Short.MAX_VALUE * 2)

/**
 * Extension to style a [ToolbarActivity]'s toolbar.
 */
fun ToolbarActivity.setDarkToolbar(
    toolbarBackground: Drawable,
    useTitle: Boolean = false
) {

    // Nothing is styled here when there is no support action bar.
    supportActionBar?.let { appBarSettings ->
        appBarSettings.setBackgroundDrawable(toolbarBackground)
        appBarSettings.setDisplayShowTitleEnabled(useTitle)
    }

    toolbar.apply {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(this@setDarkToolbar, R.color.darkToolbarBackArrow),
            BlendModeCompat.SRC_ATOP
        )
        val titleTextColor = ContextCompat.getColor(this@setDarkToolbar, R.color.white)
        // The tint applies only if a navigation icon is already set; a later icon stays untinted.
        navigationIcon?.colorFilter = colorFilter
        setTitleTextColor(titleTextColor)
    }

    window.apply {
        // The status bar becomes translucent, so content draws behind it and needs the padding
        // below.
        setTranslucentStatusBar()
        // The listener runs again on each insets change, so the top padding tracks the current
        // status bar height rather than adding to it.
        decorView.setOnApplyWindowInsetsListener { v, insets ->
            toolbar.let {
                // Push the toolbar content below the status bar
                it.setPadding(
                    it.paddingLeft,
                    insets.systemWindowInsetTop,
                    it.paddingRight,
                    it.paddingBottom
                )
            }
            // Passing the insets on keeps the decor view's own inset handling.
            v.onApplyWindowInsets(insets)
        }
    }
}


val LifecycleOwner.activity: FragmentActivity?
    get() = if (this is Fragment) {
        getActivity()
    } else {
        // Null for owners that are not activities.
        this as? FragmentActivity
    }

fun LifecycleOwner.requireActivity(): FragmentActivity =
    if (this is Fragment) {
        requireActivity()
    } else {
        // Throws when the owner is neither a Fragment nor a FragmentActivity.
        this as? FragmentActivity ?: throw IllegalArgumentException()
    }
