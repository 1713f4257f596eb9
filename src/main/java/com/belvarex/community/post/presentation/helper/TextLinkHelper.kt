package com.belvarex.community.post.presentation.helper

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.post.data.model.SuggestionSearch
import com.belvarex.community.post.presentation.R
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import java.util.Locale
import java.util.regex.Pattern

object TextLinkHelper {

  @JvmStatic
  fun linkify(context: Context, contentTextView: TextView, @ColorRes colorResId: Int, groupId: String?) {
    // Uses the whole match as the link suffix, so "@name" is appended after the profile deeplink
    // base.
    val matchFilter = Linkify.TransformFilter { match, _ -> match.group() }
    contentTextView.setLinkTextColor(ContextCompat.getColor(context, colorResId))

    // Web and email links are added first; the later pattern calls add links on top of the same
    // text.
    Linkify.addLinks(contentTextView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)

    // Mentions must start the text or follow whitespace, and the leading whitespace is part of the
    // match, so it is also passed through the match filter into the link.
    val mentionsPattern = Pattern.compile("((?:^|\\s)(?:@)[0-9a-zA-Z_.\\-ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,30})")
    Linkify.addLinks(contentTextView, mentionsPattern, Uri.parse("${`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_user_profile)}/").toString(), null, matchFilter)

    val tagsPattern = Pattern.compile("((?:#)[\\w\\dÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,140})")
    // With a group, the group id is placed after "tag" in the same URI.
    val url = if (groupId != null) "com.belvarex.community.connect.tag.topicactivity://tag&group_id=$groupId" else "com.belvarex.community.connect.tag.topicactivity://tag"
    Linkify.addLinks(contentTextView, tagsPattern, url, null, matchFilter)

    // Must run after every addLinks call so that all URLSpans, including the mention and tag
    // links, lose their underline.
    removeUnderline(contentTextView)
  }

  @JvmStatic
  fun linkify(context: Context, contentTextView: TextView, groupId: String?) {
    linkify(context, contentTextView, R.color.text_link, groupId)
  }

  /**
   * Finds specified word in a text and replaces it in a string with a clickable link.
   * The link is built with this method's clickListener parameter.
   * fullString will be made focusable if the listener is non null.
   *
   * @param fullString   full string containing both the text and the word to be replaced.
   */
  @JvmStatic
  fun makeWordLinkInText(context: Context,
                         textView: TextView,
                         fullString: SpannableString,
                         wordToLink: String,
                         listener: View.OnClickListener) {

    val string = makeLinkSpan(context, wordToLink, listener)
    // The link span is built before this check, so it is created even when the call returns early.
    if ((fullString.isEmpty() || wordToLink.isEmpty()))
      return

    // Matching is case-insensitive in the default locale and uses the first occurrence only. If
    // the word is absent, the call returns without changing the text.
    val startIndexWordToLink = fullString.toString().lowercase(Locale.getDefault()).indexOf(wordToLink.lowercase(Locale.getDefault()))
    if (startIndexWordToLink < 0)
      return
    val endIndexWordToLink = startIndexWordToLink + wordToLink.length
    val textSpannable = SpannableStringBuilder(fullString)
    // The replacement text comes from wordToLink, not from fullString, so the casing of wordToLink
    // is what gets shown.
    textSpannable.replace(startIndexWordToLink, endIndexWordToLink, string)
    textView.text = textSpannable

    makeLinksFocusable(textView)
  }

  private fun makeLinkSpan(context: Context, text: CharSequence, listener: View.OnClickListener?): SpannableString {
    return makeLinkSpan(context, text, R.color.text_link, listener)
  }

  @JvmStatic
  fun makeLinkSpan(context: Context, text: CharSequence, @ColorRes linkColorRes: Int, listener: View.OnClickListener?): SpannableString {
    val string = SpannableString(text)
    // INCLUSIVE_EXCLUSIVE lets text inserted at the start take on the link span.
    string.setSpan(ClickableString(context, linkColorRes, listener), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    // Hides every pipe character by colouring it transparent
    var nextString = string.toString()
    var startPos = 0
    // Each pipe gets its own transparent span and stays in the text, so lengths and indices are
    // unchanged.
    var index = nextString.indexOf("|", startPos)
    while (index >= 0) {
      string.setSpan(ForegroundColorSpan(Color.TRANSPARENT), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      startPos = index + 1
      nextString = string.toString()
      index = nextString.indexOf("|", startPos)
    }

    return string
  }

  @JvmStatic
  fun makeLinksFocusable(tv: TextView) {
    val m = tv.movementMethod
    // The movement method is only replaced when linksClickable is true and a LinkMovementMethod is
    // not already set.
    if (m !is LinkMovementMethod) {
      if (tv.linksClickable) {
        tv.movementMethod = LinkMovementMethod.getInstance()
      }
    }
  }

  // Replaces every URLSpan with a NoUnderlineSpan so the links are shown without underline.
  @JvmStatic
  private fun removeUnderline(textView: TextView) {
    val text = textView.text
    val s = SpannableString(text)
    for (span in s.getSpans(0, s.length, URLSpan::class.java)) {
      val start = s.getSpanStart(span)
      val end = s.getSpanEnd(span)
      // The span's range and URL are read before removal; the new span keeps the same range and
      // URL.
      s.removeSpan(span)
      val url = span.url
      s.setSpan(NoUnderlineSpan(url), start, end, 0)
    }
    textView.text = s
  }

  /**
   * Applies a medium typeface span over the whole spannable.
   *
   * @param context The context
   * @return Spannable string with medium typeface
   */
  @JvmStatic
  fun getMediumSpannable(context: Context, spannable: Spannable): Spannable {
    if (spannable.isNotEmpty()) {
      spannable.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.font_medium)), 0, spannable.length,
              Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannable
  }

  fun getMediumSpannable(context: Context, text: String?): Spannable {
    return getMediumSpannable(context, SpannableString(text))
  }

  /**
   * Applies a bold typeface span over the whole spannable.
   *
   * @param context The context
   * @return Spannable string with bold typeface
   */
  private fun getBoldSpannable(context: Context, spannable: Spannable): Spannable {
    if (spannable.isNotEmpty()) {
      spannable.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.font_bold)), 0, spannable.length,
              Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannable
  }

  fun getBoldSpannable(context: Context, text: String?): Spannable {
    return getBoldSpannable(context, SpannableString(text))
  }

  /**
   * ClickableSpan with underline removed and custom highlight color
   */
  class ClickableString(private val context: Context, @ColorRes private val linkColorRes: Int, private val mListener: View.OnClickListener?) : ClickableSpan() {

    override fun onClick(v: View) {
      mListener?.onClick(v)
    }

    override fun updateDrawState(ds: TextPaint) {
      // The link colour is resolved on every draw, so it follows the current resources of the
      // stored context.
      ds.isUnderlineText = false
      ds.color = ContextCompat.getColor(context, linkColorRes)
    }
  }

  /**
   * Finds the string related to hash or mention when user type hash or mention OR update the cursor structure because of mention
   * search for these kinds of strings " #someString " OR " @someString "
   * Strings containing a space, like "#Captain @America", are not accepted.
   *
   * @param text OVERALL TEXT string
   * @param searchPattern #/@
   * @param currentCursorLocation for finding pattern with respective cursor
   * @return SuggestionSearch
   */
  @JvmStatic
  fun findHashTagOrMentionPattern(text: String, searchPattern: String, currentCursorLocation: Int): SuggestionSearch? {
    // Texts shorter than two characters can never hold a trigger plus one character.
    if (text.length >= 2) {
      // lastIndexOf searches backwards from the cursor, so the nearest trigger at or before it is
      // used. The substring spans from the trigger to the cursor, e.g. "hi #ab" with cursor 6
      // gives "#ab" at 3..6.
      val index = text.lastIndexOf(searchPattern, currentCursorLocation)
      if (index > -1) {
        val suggestionSearch = SuggestionSearch()
        val searchString = text.substring(index, currentCursorLocation)

        suggestionSearch.searchString = searchString
        suggestionSearch.startPosition = index
        suggestionSearch.endPosition = currentCursorLocation

        // Only accepts a string without spaces and with at least 2 characters
        if (!searchString.contains(" ") && searchString.length >= 2) {
          return suggestionSearch
        }
      }
    }
    return null
  }

  /**
   * Finds the index related to hash or mention when user type hash or mention OR update the cursor structure because of mention
   * search for these kinds of strings " #someString " OR " @someString "
   *
   */
  @JvmStatic
  fun getIndexForHashTagOrMentionPattern(text: String, currentCursorLocation: Int): Pair<Int, String> {
    var res: Pair<Int, String> = Pair(-1, "")
    if (text.isEmpty())
      return res

    val chars = text.toCharArray()

    // A cursor at or past the last index skips this check and starts the backward scan there; a
    // cursor beyond the text length makes the loop exit at once, leaving startIndex out of range.
    var startIndex = currentCursorLocation
    if (startIndex < chars.size) {
      val currentChar = chars[startIndex]
      if (currentChar == '#' || currentChar == '@')
        return res  //Do not consider currentCursorLocation as @ or # location
    }

    //Find # or @ location
    while (startIndex in 0..chars.size - 1) {
      if (chars[startIndex] == '#' || chars[startIndex] == '@')
        break

      startIndex--
    }

    //Find end location from starting index, this will stop at space
    var endIndex = startIndex
    // With startIndex at -1 this loop never runs, so endIndex stays -1 and the range check below
    // rejects it.
    while (endIndex in 0..chars.size - 1) {
      if (chars[endIndex].isWhitespace())
        break

      endIndex++
    }

    //Take the string between starting and ending index
    if (startIndex > -1 && endIndex > -1 && endIndex <= chars.size) {
      // When the scan stopped on whitespace, endIndex is that whitespace, so the substring keeps
      // it; at end of text nothing trails. Both regexes require a trailing "$" or whitespace
      // character, so a tag running to the very end of the text never matches and -1 is returned.
      val activeString = if (endIndex < chars.size) text.substring(startIndex, endIndex + 1) else text.substring(startIndex, endIndex)
      if (Regex("((?:#)[\\w\\dÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,140})[\$\\s]").matches(activeString) ||
              Regex("((?:^|\\s)(?:@)[0-9a-zA-Z_.\\-ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,30})[\$\\s]").matches(activeString))
        res = Pair(startIndex, activeString)
    }

    return res
  }
}
