/*
 * A RecyclerView that reports each scroll position change to an optional listener, calling the
 * superclass first so its own scroll handling finishes before the callback.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class ScrollSupportedRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {

    /**
     * When this is null, scroll changes are not reported, and only one listener is held at a time.
     */
    var onScrollChangeListener: OnScrollChangeListener? = null

    interface OnScrollChangeListener {
        /**
         * Called when the scroll position of the RecyclerView changes
         */
        fun onScrollChange(v: RecyclerView)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangeListener?.onScrollChange(this)
    }
}
