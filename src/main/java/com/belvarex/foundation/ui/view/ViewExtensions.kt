package com.belvarex.foundation.ui.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import androidx.core.view.children

/**
 * Resets the scroll position of a view and its children.
 *
 * Scans the view and its children breadth-first and scrolls only the first scrollable view found. This must
 * be run on the UI thread.
 *
 * @return Indicates if any view was reset to its scroll position
 */
fun View.resetScroll(): Boolean {
    // Never set to true, so the result depends only on whether a scrollable view was found.
    var reset = false
    val list = mutableListOf(this)
    var scrollable: View? = null
    do {
        if (list.isEmpty()) break
        // Taking from the front keeps the scan breadth-first, so shallower scrollables win over
        // deeper ones.
        val listItem = list.removeAt(0)
        when {
            // Scrollable views are not searched into, even when they are ViewGroups.
            listItem.scrollable -> scrollable = listItem //If the current view is scrollable. Break the loop.
            listItem is ViewGroup -> list.addAll(listItem.children) //If the current view has children, add them to the list and continue
            else -> Unit
        }
    } while (scrollable == null)
    //Reset the scroll position of the scrollable view
    scrollable?.scrollTo(0, 0)
    // False when the tree has no scrollable view at all.
    return scrollable != null || reset
}

/**
 * Only these scrolling types count; a view that scrolls by other means is never reset.
 */
val View.scrollable
    get() = this is AbsListView
        || this is ScrollView
        || this is ScrollingView
        || this is WebView

fun View.fade(
    alpha: Float,
    startDelay: Long = 0,
    duration: Long = 700,
    onEnd: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
): ViewPropertyAnimator = apply {
    // Made visible before animating so a GONE view can fade in.
    visibility = View.VISIBLE
}.animate()
    .alpha(alpha)
    .setStartDelay(startDelay)
    .setDuration(duration)
    .withStartAction {
        // Set again at start, in case visibility changed during the start delay.
        visibility = View.VISIBLE
        onStart?.invoke()
    }
    .withEndAction {
        // Only a full fade-out hides the view; any partial alpha leaves it visible and laid out.
        if (alpha == 0.0f) {
            visibility = View.GONE
        }
        onEnd?.invoke()
    }
