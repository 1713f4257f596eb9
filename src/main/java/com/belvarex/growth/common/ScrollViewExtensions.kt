/*
 * Tests whether a child view is on screen within a NestedScrollView, and can register a scroll
 * listener that calls back whenever a scroll leaves that view visible.
 */
package com.belvarex.growth.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.widget.NestedScrollView

/**
 * The callback runs on every scroll change while the view is visible, not just once; keep the
 * returned listener to remove it.
 */
fun NestedScrollView.whenViewBecomesVisible(view: View?, visibleCallback: () -> Unit): ViewTreeObserver.OnScrollChangedListener {
    val listener: ViewTreeObserver.OnScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            if (isViewVisible(view)) {
                visibleCallback()
            }
        }
    }
    viewTreeObserver.addOnScrollChangedListener(listener)
    return listener
}

fun NestedScrollView.isViewNotVisible(view: View?) = !isViewVisible(view)

fun NestedScrollView.isViewVisible(view: View?): Boolean {
    val scrollBounds = Rect()
    getHitRect(scrollBounds)
    // A null view counts as not visible.
    return view?.getLocalVisibleRect(scrollBounds) ?: false
}
