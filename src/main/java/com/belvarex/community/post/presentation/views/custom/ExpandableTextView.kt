/*
 * Cuts long text down to a line limit, ends it with an ellipsis and a clickable see-more label,
 * then linkifies it through TextLinkHelper. Each text change posts process() to run later, once a
 * layout should exist. shouldProcess then requires a layout, too many lines (or alwaysShrink), and
 * neither isExpanded nor isProcessed. setProcessedText sets isProcessed before writing the
 * shortened text, while setExpandableText clears it so new text is measured again. The setters
 * only store values, which take effect on the next pass.
 */
package com.belvarex.community.post.presentation.views.custom

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.foundation_util.StringUtil

class ExpandableTextView @JvmOverloads
constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attributes, defStyleAttr) {

    private var isExpanded = false
    private var isProcessed = false
    private var listener: OnClickListener? = null
    // Coerced to 0 in shrink, which Regex.split treats as no limit.
    private val splitLimit = -1
    private var linesLimit = Int.MAX_VALUE
    private var linkColorRes = R.color.text_link
    var groupId: String? = null
    private var alwaysShrink = false
    private var showSeeMore = true

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        post { process() }
    }

    fun process() {

        if (text.isEmpty()) { return }

        if (shouldProcess()) {

            var textContent = text.toString()
            var numberOfLinesToRemove = 1

            var lastLine: String = getLastLine(textContent, numberOfLinesToRemove)

            // Drops the trailing line break so it is neither measured nor kept inside the
            // shortened line.
            if (lastLine.endsWith("\n")) {
                lastLine = lastLine.substring(0, lastLine.length - 1)
            }

            // a blank last line is replaced by the one before it
            if (lastLine.trim { it <= ' ' }.replace("\n", "").isEmpty()) {
                numberOfLinesToRemove = 2
                lastLine = getLastLine(textContent, numberOfLinesToRemove)
            }

            val seeMoreLabel = seeMoreText()
            val seeMoreText = "\u2026 $seeMoreLabel"

            val processedLine = shrink(lastLine, seeMoreText)
            val endOfLastLineIndex = linesLimit - numberOfLinesToRemove - 1
            val lastLineIndex = if (endOfLastLineIndex >= -1) layout.getLineEnd(endOfLastLineIndex) else 0
            textContent = textContent.substring(0, lastLineIndex)
            textContent += processedLine.trim { it <= ' ' }

            // The ellipsis stays plain text and only the label becomes a link span; these are the
            // same characters as seeMoreText, so shrink measured the same width.
            val c = textViewContent(textContent, "\u2026 ", seeMoreLabel)

            setProcessedText(c)
            TextLinkHelper.makeLinksFocusable(this)
            TextLinkHelper.linkify(context, this, linkColorRes, groupId)

        } else {
            // Text that is expanded, short enough or already processed gets no line cap.
            maxLines = Integer.MAX_VALUE
        }
    }

    private fun seeMoreText(): String {
        if (!showSeeMore) {
            return ""
        }
        val seeMoreString = context.getString(R.string.community_textview_expand_indicator)
        // Falls back to a literal label when the resource is empty.
        return if (StringUtil.isEmpty(seeMoreString)) {
            "See|More"
        } else {
            seeMoreString
        }
    }

    private fun textViewContent(text: String, ellipsizeIndicator: String, expandIndicator: String): SpannableString {
        val builder = SpannableStringBuilder(text + ellipsizeIndicator)
        val expand = TextLinkHelper.makeLinkSpan(context, expandIndicator, linkColorRes, listener)
        builder.append(TextLinkHelper.getMediumSpannable(context, expand))
        return SpannableString.valueOf(builder)
    }

    private fun shrink(line: String, seeMore: String): String {
        // trim text till Line + See More fits in view width
        var line = line
        val paint = paint
        var lineAndSeeMore = line + seeMore
        var lineWidth = paint.measureText(lineAndSeeMore)

        while (lineWidth > width) {
            // get the last words
            val split = "\\s+".toRegex().split(line, splitLimit.coerceAtLeast(0)).toTypedArray()
            if (split.isEmpty() || line.length == 0) break
            val lastWordIndex = getLastWordIndex(line, split)

            // getLastWordIndex drops the last word and the character before it. For example,
            // "hello big world" (15 chars, last word 5) gives 9, which leaves "hello big". A
            // single word gives -1, so characters are trimmed instead.
            if (lastWordIndex > 0)
                line = line.substring(0, lastWordIndex)
            else {
                // last word is also long, it's better to trim the last characters

                val lastCharacterIndex = getLastCharacterIndex(line, seeMore)

                // Each step removes seeMore.length + 1 characters; once nothing is left the loop
                // stops, even if the line is still too wide.
                if (lastCharacterIndex > 0)
                    line = line.substring(0, lastCharacterIndex)
                else
                    break

            }

            // add See More to resultant line
            lineAndSeeMore = line + seeMore

            // calculate the resultant line's width
            lineWidth = paint.measureText(lineAndSeeMore)

        }

        return line
    }

    private fun shouldProcess(): Boolean {
        return (layout != null
                && (lineCount > linesLimit || alwaysShrink)
                && !isExpanded
                && !isProcessed)
    }

    // Returns empty when the offset reaches before the first line, for example linesLimit 1 with
    // offset 2.
    private fun getLastLine(textContent: String, lastLineOffset: Int): String =
            if (linesLimit - lastLineOffset < 0) {
                ""
            } else {
                textContent.substring(
                        layout.getLineStart(linesLimit - lastLineOffset),
                        layout.getLineEnd(linesLimit - lastLineOffset))
            }

    private fun getLastWordIndex(shrunkenLine: String, lastLineWords: Array<String>): Int =
            shrunkenLine.length - 1 - lastLineWords[lastLineWords.size - 1].length

    private fun getLastCharacterIndex(shrunkenLine: String, seeMore: String): Int =
            shrunkenLine.length - seeMore.length - 1

    // Clearing isProcessed lets the posted pass shrink this text, unless isExpanded is true.
    fun setExpandableText(text: CharSequence?, isExpanded: Boolean) {
        this.isExpanded = isExpanded
        this.isProcessed = false
        setText(text)
        TextLinkHelper.linkify(context, this, linkColorRes, groupId)
    }

    fun setProcessedText(text: CharSequence?) {
        // Set before super.setText so that the pass posted by this text change skips shrinking.
        this.isProcessed = true
        super.setText(text)
    }

    fun setLimit(linesLimit: Int) {
        this.linesLimit = linesLimit
    }

    fun setLinkColorRes(linkColorRes: Int) {
        this.linkColorRes = linkColorRes
    }

    fun setListener(listener: OnClickListener?) {
        this.listener = listener
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    fun setAlwaysShrink(alwaysShrink: Boolean) {
        this.alwaysShrink = alwaysShrink
    }

    fun setShowSeeMore(showSeeMore: Boolean) {
        this.showSeeMore = showSeeMore
    }
}
