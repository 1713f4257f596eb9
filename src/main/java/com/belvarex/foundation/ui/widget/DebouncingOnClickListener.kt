package com.belvarex.foundation.ui.widget

import android.view.View

/**
 * Wraps this [View.OnClickListener] so that repeated taps during [delayMillis] are filtered out.
 *
 * Can be applied to any click listener like this:
 *
 * ```
 * val clickListener = View.OnClickListener { doSomething() }
 *
 * myButton.setOnClickListener(clickListener.debounce())
 * ```
 */
fun View.OnClickListener.debounce(delayMillis: Long = DebouncingOnClickListener.DEFAULT_DELAY_MILLIS): View.OnClickListener =
    DebouncingOnClickListener(this, delayMillis)
