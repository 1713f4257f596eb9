package com.belvarex.space.common.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.space.R

/**
 * You can define a view like:
 *      <com.belvarex.space.common.view.ExpandableTextView
 *          android:id="@+id/my_view_id"
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content" />
 *
 * and set the text like:
 *
 *     myViewId.setListener(object : View.OnClickListener {
 *
 *          override fun onClick(view: View?) {
 *              // your logic to expand the view here
 *          }
 *     })
 *     myViewId.setLimit(8)
 *     myViewId.setExpandableText("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.", false)
 * */
@Suppress("TooManyFunctions")
class ExpandableTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  private val splitLimit: Int = -1
  private var linesLimit = Int.MAX_VALUE
  private var linkColorRes = R.color.textButtonPrimaryLightText
  private var listener: View.OnClickListener? = null
  private var isExpanded = false
  private var alwaysShrink = false
  private var showSeeMore = true
  private var isProcessed = false

  private fun shrink(line: String, seeMoreText: String): String {
    var shrunkenLine = line
    val paint = paint
    var textContent = shrunkenLine + seeMoreText
    // Loops until the line plus the suffix fits the view width; each pass drops one word, or a
    // suffix-length chunk when no word boundary helps.
    while (paint.measureText(textContent) > width) {
      val regex = "\\s+".toRegex()
      // A split limit of zero means no limit, so every whitespace-separated word is returned.
      val lastLineWords = regex.split(shrunkenLine, splitLimit.coerceAtLeast(0)).toTypedArray()
      when {
        // Nothing left to cut, so the loop stops even if the text still overflows.
        lastLineWords.isEmpty() || shrunkenLine.isEmpty() -> {
          break
        }
        else -> {
          // Cuts the last word and the separator before it; for "one two" that gives index 7 - 1 -
          // 3 = 3, leaving "one".
          val idx = getLastWordIndex(shrunkenLine, lastLineWords)
          when {
            idx > 0 -> {
              shrunkenLine = shrunkenLine.substring(0, idx)
            }
            else -> {
              // Fallback when the line is a single word: drops as many characters as the suffix
              // has, plus one.
              val charIndex = getLastCharacterIndex(shrunkenLine, seeMoreText)
              when {
                charIndex > 0 -> shrunkenLine = shrunkenLine.substring(0, charIndex)
                else -> break
              }
            }
          }
          textContent = shrunkenLine + seeMoreText
        }
      }
    }
    return shrunkenLine
  }

  override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
    // Posted so the layout for the new text exists before lines are measured.
    post { process() }
  }

  fun process() {
    if (text.isEmpty()) {
      return
    }
    if (shouldProcess()) {
      val layout = layout
      val fullText = text.toString()
      // Offset 1 selects the line at index linesLimit - 1, the last visible line.
      var toBeShrunkText = getLastLine(fullText, 1)
      var lastLineOffset = 1
      if (toBeShrunkText.endsWith("\n")) {
        toBeShrunkText = toBeShrunkText.substring(0, toBeShrunkText.length - 1)
      }
      // A blank last visible line would shrink to nothing, so the line above it is shortened
      // instead.
      if (toBeShrunkText.trim { it <= ' ' }.replace("\n", "").isEmpty()) {
        lastLineOffset = 2
        toBeShrunkText = getLastLine(fullText, lastLineOffset)
      }
      val seeMore = seeMoreText()
      val ellipses = "\u2026 "
      val shrunkenText = shrink(toBeShrunkText, ellipses + seeMore)
      // Index of the last line kept unchanged; for a limit of 3 and offset 1 this is line 1, so
      // lines 0 and 1 stay whole.
      val lineIndex = linesLimit - lastLineOffset - 1
      // An index of -1 is passed through unchanged to getLineEnd; any lower index keeps no leading
      // text.
      val lineEndIndex = if (lineIndex >= -1) layout.getLineEnd(lineIndex) else 0
      val commonText = fullText.substring(0, lineEndIndex)
      val lastLine = shrunkenText.trim { it <= ' ' }
      val trimmedText = "$commonText$lastLine"
      setProcessedText(textViewContent(trimmedText, ellipses, seeMore))
      val method = movementMethod
      // The "see more" span only gets clicks with a LinkMovementMethod installed.
      if (method == null || method !is LinkMovementMethod) {
        if (linksClickable) {
          setMovementMethod(LinkMovementMethod.getInstance())
        }
      }
    } else {
      // Text that fits, is expanded or is already processed shows every line.
      maxLines = Integer.MAX_VALUE
    }
  }

  private fun seeMoreText(): String {
    return when (showSeeMore) {
      true -> {
        val text = context.getString(R.string.contenthub_see_more)
        // Falls back to a fixed label when the string resource is empty.
        if (text.isNotEmpty()) text else "See More"
      }

      else -> ""
    }
  }

  private fun textViewContent(
    text: String,
    ellipses: String,
    seeMorePostFix: String
  ): SpannableString {
    val spannable = SpannableStringBuilder(text + ellipses)
    spannable.append(getMediumSpannable(context, makeLinkSpan(
      context,
      seeMorePostFix, linkColorRes, listener
    )))
    return SpannableString.valueOf(spannable)
  }

  private fun makeLinkSpan(
    context: Context,
    text: CharSequence,
    linkColorRes: Int,
    listener: OnClickListener?
  ): SpannableString {
    val link = SpannableString(text)
    link.setSpan(
      ClickableString(context, linkColorRes, listener),
      0,
      text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // Each "|" in the link text is drawn transparent, so it takes up space but does not show.
    var currentStartIndex = link.toString()
      .indexOf("|", 0)
    while (currentStartIndex >= 0) {
      val colorSpanned = ForegroundColorSpan(Color.TRANSPARENT)
      link.setSpan(
        colorSpanned,
        currentStartIndex, currentStartIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      currentStartIndex = link.toString()
        .indexOf("|", currentStartIndex + 1)
    }
    return link
  }

  private fun getMediumSpannable(context: Context, spannable: Spannable): Spannable {
    if (spannable.isNotEmpty()) {
      spannable.setSpan(
        CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.font_medium)),
        0,
        spannable.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
    }
    return spannable
  }

  private fun shouldProcess(): Boolean {
    // The isProcessed check stops the text set by setProcessedText from being shrunk again when
    // onTextChanged fires for it.
    return layout != null && (lineCount > linesLimit || alwaysShrink) && !isExpanded && !isProcessed
  }

  private fun getLastLine(textContent: String, lastLineOffset: Int): String {
    // A limit below the offset gives an empty line, so the shrink step has nothing to cut.
    return if ((linesLimit - lastLineOffset) >= 0) {
      textContent.substring(
        layout.getLineStart(
          linesLimit - lastLineOffset
        ), layout.getLineEnd(linesLimit - lastLineOffset)
      )
    } else {
      ""
    }
  }

  private fun getLastWordIndex(shrunkenLine: String, lastLineWords: Array<String>): Int {
    return shrunkenLine.length - 1 - lastLineWords[lastLineWords.size - 1].length
  }

  private fun getLastCharacterIndex(shrunkenLine: String, seeMoreText: String): Int {
    return shrunkenLine.length - seeMoreText.length - 1
  }

  fun setExpandableText(text: CharSequence, isExpanded: Boolean) {
    this.isExpanded = isExpanded
    // Clears the flag so the new text is measured and shrunk again.
    isProcessed = false
    setText(text)
  }

  fun setProcessedText(text: CharSequence) {
    // Set before super.setText because onTextChanged checks this flag through shouldProcess.
    isProcessed = true
    super.setText(text)
  }

  /**
   * This is to set the maximum number of lines to show before the block needs to be
   * truncated.
   *
   * @param limit the maximum number of lines
   */
  fun setLimit(limit: Int) {
    linesLimit = limit
  }

  /**
   * Sets the color of the link text.
   *
   * @param linkColorRes the link color
   */
  fun setLinkColorRes(linkColorRes: Int) {
    this.linkColorRes = linkColorRes
  }

  /**
   * Sets the onClick listener for the see more link Text
   *
   * @param listener the view click listener
   */
  fun setListener(listener: OnClickListener?) {
    this.listener = listener
  }

  /**
   * Sets if the text view is already expanded. If it was already expanded, the see more link
   * will be removed and the full content will be displayed in the view.
   *
   * @param expanded true, if the block is expanded
   */
  fun setExpanded(expanded: Boolean) {
    isExpanded = expanded
  }

  /**
   * Sets if the text should always shrink regardless of limit
   *
   * @param alwaysShrink true if text should always shrink
   */
  fun setAlwaysShrink(alwaysShrink: Boolean) {
    this.alwaysShrink = alwaysShrink
  }

  /**
   * Sets if the show more should be shown in the ExpandableTextView
   *
   * @param showMore true to show the see more text
   */
  fun setShowSeeMore(showMore: Boolean) {
    this.showSeeMore = showMore
  }

  class ClickableString(
    private val context: Context,
    private val linkColorRes: Int,
    private val mListener: OnClickListener?
  ) : ClickableSpan() {

    override fun onClick(widget: View) {
      mListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
      ds.isUnderlineText = false
      // The color is resolved on each draw from the resource given at construction.
      ds.color = ContextCompat.getColor(context, linkColorRes)
    }
  }
}
