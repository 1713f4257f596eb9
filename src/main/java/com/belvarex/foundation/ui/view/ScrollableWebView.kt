/*
 * A WebView subclass whose scroll-listener property takes and returns a listener of an empty
 * interface, while its scroll hook only passes through to WebView.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ScrollableWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): WebView(context, attrs, defStyleAttr) {

    // The listener is not stored, so scroll changes are never reported.
    var onScrollChangeListener: OnScrollChangeListener?
        get() = null
        set(listener) {}

    interface OnScrollChangeListener

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }
}
