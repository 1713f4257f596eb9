/*
 * Error view that inflates its own layout, reads its message text and retry-button visibility from
 * XML attributes, and applies a default vertical padding. The showRetry and onRetryClickListener
 * setters write straight to binding.retryButton, so init must inflate the binding before it
 * assigns showRetry.
 */
package com.belvarex.myday.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.myday.R
import com.belvarex.myday.databinding.ViewMyDayErrorBinding

class MyDayErrorView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var binding: ViewMyDayErrorBinding

    var onRetryClickListener: OnClickListener? = null
        set(value) {
            field = value
            binding.retryButton.setOnClickListener(value)
        }

    var showRetry = false
        set(value) {
            field = value
            binding.retryButton.visibility = if (value) View.VISIBLE else GONE
        }

    init {
        binding = ViewMyDayErrorBinding.inflate(LayoutInflater.from(context), this, true)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MyDayError, 0, 0)
        showRetry = ta.getBoolean(R.styleable.MyDayError_showRetry, false)
        binding.errorMessage.text = ta.getString(R.styleable.MyDayError_errorMessage)
        ta.recycle()

        setPadding(attrs)
    }

    @SuppressLint("Recycle")
    private fun setPadding(attrs: AttributeSet?) {
        // The default of 104dp is converted to whole pixels and used only when the layout does not
        // set that padding.
        val parentPadding = context.convertDPToPixels(104).toInt()
        val ids = intArrayOf(android.R.attr.paddingTop, android.R.attr.paddingBottom)
        val a = context.obtainStyledAttributes(attrs, ids)
        // Indexes 0 and 1 follow the order of ids, so 0 is paddingTop and 1 is paddingBottom; the
        // left and right padding stay as they are.
        setPadding(paddingLeft, a.getDimensionPixelOffset(0, parentPadding), paddingRight,
            a.getDimensionPixelOffset(1, parentPadding))
        a.recycle()
    }
}
