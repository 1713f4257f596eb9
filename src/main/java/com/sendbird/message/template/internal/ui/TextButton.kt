/*
 * Builds a clickable rounded-corner button holding one centered, bold text view over a default
 * background with a ripple. apply fills it from ButtonViewParams and rebuilds the ripple.
 * setDefault sets a corner radius and a text color chosen by the theme.
 */
package com.sendbird.message.template.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.sendbird.message.template.R
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.internal.extensions.addRipple
import com.sendbird.message.template.internal.extensions.intToDp
import com.sendbird.message.template.internal.extensions.setTypeface
import com.sendbird.message.template.model.ButtonViewParams

@SuppressLint("ViewConstructor")
internal open class TextButton constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundCornerLayout(context, attrs, defStyleAttr) {
    /**
     * Sized to its content and centered by the layout's gravity.
     */
    private val textView: TextView = AppCompatTextView(context)

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        isClickable = true
        gravity = Gravity.CENTER
        // Adds 10 units of padding on each side, converted through intToDp.
        setPaddingRelative(
            intToDp(resources, 10),
            intToDp(resources, 10),
            intToDp(resources, 10),
            intToDp(resources, 10),
        )
        setBackgroundResource(R.drawable.sb_default_text_button_background)
        // Adding the ripple here gives press feedback even before apply runs.
        addRipple(background)

        textView.apply {
            ellipsize = TextUtils.TruncateAt.END
            // This is the starting limit only; apply replaces it with params.maxTextLines.
            maxLines = 1
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setTypeface(this, Typeface.BOLD)
        }
        addView(textView)
    }

    fun apply(params: ButtonViewParams, orientation: Orientation) {
        params.applyLayoutParams(context, layoutParams, orientation)
        // The text style is optional. When it is null, the bold typeface and default color set
        // earlier stay in place.
        params.textStyle?.apply(textView)
        params.viewStyle.apply(this, true)
        textView.maxLines = params.maxTextLines
        textView.text = params.text

        // The ripple is rebuilt from the current background, because the view style applied above
        // may have replaced it.
        addRipple(background)
    }

    internal fun setDefault(theme: TemplateTheme) {
        setRadiusIntSize(6)
        // Because the when is used as a value, it must cover every TemplateTheme case, so each
        // theme gets a color to parse.
        val textColor = when (theme) {
            TemplateTheme.Light -> "#742ddd"
            TemplateTheme.Dark -> "#c2a9fa"
        }.let { Color.parseColor(it) }

        textView.setTextColor(textColor)
    }
}
