/*
 * Rewrites the text of a line-limited text view so it ends with three dots at a word boundary.
 * Each text change posts the work to run after layout. When the laid-out text has more lines than
 * maxLines, the last visible line is trimmed word by word until it plus the dots fits the view
 * width, then joined to the lines before it.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class EllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Posting defers the check until a layout exists; setting the ellipsized text calls this
        // again, and that pass does nothing once lineCount is within maxLines.
        post(::process)
    }

    private fun process() {
        if (text.isNotEmpty() && shouldProcess()) {
            var linesToDrop = 1
            var lastLine = lastLine(linesToDrop)

            // A blank last visible line, such as one from an empty line in the text, is skipped in
            // favor of the line above it.
            if (lastLine.trim().isEmpty()) {
                linesToDrop++
                lastLine = lastLine(linesToDrop)
            } else if (lastLine.endsWith("\n")) {
                lastLine = lastLine.substring(0, lastLine.lastIndex)
            }

            lastLine = shrink(lastLine)

            val end = endIndex(linesToDrop)
            val newText = "${text.toString().substring(0, end)}${lastLine.trim()}"
            text = newText.ellipsize()
        }
    }

    private fun shouldProcess() = layout != null && lineCount > maxLines

    private fun shrink(lastLine: String): String {
        val p = paint
        var result = lastLine

        while (p.measureText("$result...") > width) {
            val lastWordIndex = result.lastWordIndex()

            if (lastWordIndex < 0) {
                break
            } else if (lastWordIndex > 0) {
                result = result.substring(0, lastWordIndex)
            } else {
                val lastCharIndex = result.lastCharacterIndex()

                if (lastCharIndex <= 0) {
                    return result
                } else {
                    result = result.substring(0, lastCharIndex)
                }
            }
        }

        return result
    }

    private fun endIndex(offsetToLast: Int): Int {
        val last = maxLines - offsetToLast - 1
        return if (last > -1) layout.getLineEnd(last) else 0
    }

    private fun lastLine(linesToDrop: Int): String {
        return if (maxLines - linesToDrop < 0) {
            ""
        } else {
            val line = maxLines - linesToDrop
            text.toString().substring(layout.getLineStart(line), layout.getLineEnd(line))
        }
    }
}
