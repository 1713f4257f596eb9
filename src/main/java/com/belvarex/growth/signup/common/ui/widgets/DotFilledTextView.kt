package com.belvarex.growth.signup.common.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.belvarex.growth.R

/**
 * AppCompatTextView that fills out the remaining space with a series of dots.
 * This is useful to get list of items that have ( key ..... value ) format.
 */

class DotFilledTextView
/**
 * Simple constructor called from code.
 *
 * @param context The [android.content.Context] the view is running in, through which it can
 * access the current theme, resources, etc..
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle)
    : AppCompatTextView(context, attrs, defStyleAttr) {


    private val dotBounds = Rect()

    /**
     * First, measures the string as it is and tries to fill the remaining line with dots.
     * Then measures it again after attaching the dots. If the string does not
     * fit into the line, takes away 1 dot at a time until the string fits into the line.
     *
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // Runs after the parent lays out so layout and lineCount reflect the current text.
        super.onLayout(changed, left, top, right, bottom)

        val lastLine = lineCount - 1

        // Take action only if the last line is not ellipsized
        if (layout.getEllipsisCount(lastLine) == 0) {

            paint.getTextBounds(".", 0, 1, dotBounds)
            val dotWidth = dotBounds.right - dotBounds.left
            // One dot width is reserved to leave room for the space inserted before the dots.
            val availableWidth = right - left - dotWidth

            // The gap is the usable width minus where the last line currently ends.
            measureAndShorten(availableWidth - layout.getLineRight(lastLine).toInt(), dotWidth, availableWidth)

        }
    }

    private fun measureAndShorten(diff: Int, dotWidth: Int, availableWidth: Int) {

        // Captured before setText, so the dot span starts right after this text.
        val originalText = text
        val lastLine = lineCount - 1

        // 1st measuring
        if (diff > dotWidth) {
            // For example a 50px gap with 6px dots gives 8 dots as a first estimate.
            var countOfDots = diff / dotWidth
            val extra = buildDotString(originalText, countOfDots)

            // 2nd measuring
            var newText = extra.toString()
            // Reuses the dot rectangle to avoid allocating during layout.
            val textBound = dotBounds

            paint.getTextBounds(newText, layout.getLineStart(lastLine), newText.length, textBound)

            // If not fit into the line
            while (textBound.right - textBound.left > availableWidth) {
                // Drops one dot per pass, re-measuring until the text fits; the leading space is
                // kept because the cut includes it in the count.
                newText = extra.substring(0, originalText.length + 1 + --countOfDots)
                paint.getTextBounds(newText, layout
                        .getLineStart(lastLine),
                        newText.length,
                        textBound)
            }

            val str = lightenDots(newText, originalText)

            //we now have the text in the correct length
            setText(str)
        }
    }

    private fun buildDotString(originalText: CharSequence, countOfDots: Int): StringBuilder {
        val builder = StringBuilder(originalText.length + countOfDots)
        builder.append(originalText).append(" ")
        for (i in 0 until countOfDots) {
            builder.append(".")
        }
        return builder
    }

    private fun lightenDots(newText: String, originalText: CharSequence): SpannableString {
        val str = SpannableString(newText)
        // The span begins at the inserted space, so both the space and dots get the lighter color.
        val start = originalText.length
        val end = str.length

        val color = ContextCompat.getColor(context, R.color.ww530)
        str.setSpan(ForegroundColorSpan(color), start, end, 0)
        return str
    }
}
