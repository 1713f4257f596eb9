/*
 * Shows an error message with an optional retry button; both are read from the MyDayError styled
 * attributes when the view is built. The layout is inflated in init before the attributes are
 * applied, because the showRetry setter uses the retry button, which is found lazily. Top and
 * bottom padding come from the platform padding attributes and fall back to 104dp each.
 */
package com.belvarex.food.mydaysummary.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.belvarex.food.R
import com.belvarex.foundation.ui.util.UIUtil

class MyDayErrorView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var showRetry: Boolean = false
        set(showRetry) {
            field = showRetry
            if (this.showRetry) {
                retryButton.visibility = VISIBLE
            } else {
                retryButton.visibility = GONE
            }
        }

    var onRetryClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            retryButton.setOnClickListener(value)
        }

    // Found on first use, so it must not be read before the layout is inflated in init, or the
    // lookup finds nothing.
    private val retryButton by lazy { findViewById<Button>(R.id.retryButton) }

    init {

        LayoutInflater.from(context).inflate(R.layout.view_my_day_error, this, true)

        context.theme.obtainStyledAttributes(attrs, R.styleable.MyDayError, 0, 0).apply {
            try {
                showRetry = getBoolean(R.styleable.MyDayError_showRetry, false)
                findViewById<TextView>(R.id.errorMessage).text =
                    getString(R.styleable.MyDayError_errorMessage)
            } finally {
                // Recycling in finally releases the TypedArray even when reading an attribute
                // throws.
                recycle()
            }
        }

        setPadding(attrs)
    }

    @SuppressLint("Recycle")
    private fun setPadding(attrs: AttributeSet?) {

        val defaultPadding =
            UIUtil.convertDPToPixels(context, 104).toInt()

        context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.paddingTop,
                android.R.attr.paddingBottom
            )
        ).apply {
            try {
                // Indexes 0 and 1 follow the order of the attribute array above, top then bottom;
                // left and right keep their current values.
                setPadding(
                    paddingLeft,
                    getDimensionPixelOffset(0, defaultPadding),
                    paddingRight,
                    getDimensionPixelOffset(1, defaultPadding)
                )
            } finally {
                recycle()
            }
        }
    }
}
