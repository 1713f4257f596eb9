package com.belvarex.foundation.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.belvarex.foundation.R
import com.belvarex.foundation.model.PendingSnackbar
import com.belvarex.foundation_util.setTranslucentStatusBar
import com.google.android.material.snackbar.Snackbar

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

/**
 * Shows [message] in a snackbar over this activity's content, for the default (long) duration.
 */
@JvmOverloads
fun Activity.showSnackbar(
    message: CharSequence,
    clickListener: View.OnClickListener? = null,
    callback: Snackbar.Callback? = null
): Snackbar = showSnackbar(PendingSnackbar.PendingSnackbarBuilder(message).build(), clickListener, callback)

fun Activity.showSnackbar(pendingSnackbar: PendingSnackbar, callback: Snackbar.Callback?): Snackbar =
    showSnackbar(pendingSnackbar, null, callback)

/**
 * Shows [pendingSnackbar] over this activity's content. A tap on the snackbar goes to
 * [clickListener], or else starts the snackbar's intent or opens its uri when it has one.
 */
@JvmOverloads
fun Activity.showSnackbar(
    pendingSnackbar: PendingSnackbar,
    clickListener: View.OnClickListener? = null,
    callback: Snackbar.Callback? = null
): Snackbar {
    // Starting from the layout's root lets the snackbar find a CoordinatorLayout root.
    val content = findViewById<ViewGroup>(android.R.id.content)
    val anchor: View = content?.getChildAt(0) ?: content ?: window.decorView
    val snackbar = Snackbar.make(anchor, pendingSnackbar.getMessage(), pendingSnackbar.duration)

    pendingSnackbar.actionText?.let { actionText ->
        snackbar.setAction(actionText) { pendingSnackbar.actionClickListener?.invoke(it) }
    }
    if (pendingSnackbar.actionColorResId != -1) {
        snackbar.setActionTextColor(ContextCompat.getColor(this, pendingSnackbar.actionColorResId))
    }
    if (pendingSnackbar.drawable != -1) {
        snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(pendingSnackbar.drawable, 0, 0, 0)
    }

    val intent = pendingSnackbar.intent
        ?: if (pendingSnackbar.hasUri()) Intent(Intent.ACTION_VIEW, pendingSnackbar.uri) else null
    when {
        clickListener != null -> snackbar.view.setOnClickListener(clickListener)
        intent != null -> snackbar.view.setOnClickListener { startActivity(intent) }
    }
    callback?.let { snackbar.addCallback(it) }

    snackbar.show()
    return snackbar
}
