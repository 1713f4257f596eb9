/*
 * Wraps a single text view in a rounded-corner layout that the text fills. apply copies
 * TextViewParams onto both views: the view style goes to the wrapper, and the text style,
 * alignment, line limit and text go to the inner text view.
 */
package com.sendbird.message.template.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.internal.extensions.applyTextAlignment
import com.sendbird.message.template.internal.extensions.setAppearance
import com.sendbird.message.template.model.TextViewParams

@SuppressLint("ViewConstructor")
internal open class Text constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundCornerLayout(context, attrs, defStyleAttr) {
    /**
     * Ellipsized at the end and sized to fill the wrapper, so the wrapper's style frames the text.
     */
    private val textView: TextView = AppCompatTextView(context)

    init {
        layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        addView(textView)
    }

    fun apply(params: TextViewParams, orientation: Orientation) {
        // This adjusts the layout params object assigned in init, using the given orientation.
        params.applyLayoutParams(context, layoutParams, orientation)
        params.viewStyle.apply(this)

        params.textStyle.apply(textView)
        textView.gravity = params.align.gravity
        // Gravity is set directly and then passed to applyTextAlignment, so both settings come
        // from the same alignment value.
        applyTextAlignment(textView, params.align.gravity)
        // A null limit leaves the text view's current maxLines unchanged.
        params.maxTextLines?.also {
            textView.maxLines = it
        }
        textView.text = params.text
    }

    /**
     * Only the inner text view takes the appearance. The wrapper is not changed.
     */
    fun setTextAppearance(textAppearance: Int) {
        textView.setAppearance(context, textAppearance)
    }
}
