/*
 * Detects whether a tap lands on a word that overlaps a URLSpan and stores the answer in
 * touchedLink on each ACTION_DOWN, then always passes the event on to TextView's own handling.
 */
package com.belvarex.community.post.presentation.views.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class ClickableLinkTextView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextView(context, attributes, defStyleAttr) {

    /**
     * Updated only on ACTION_DOWN, so during later events of the same gesture it still describes
     * the first touch.
     */
    var touchedLink: Boolean = false
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val sText: Spanned = SpannableString.valueOf(text)
            val urls = sText.getSpans(0, text.length, URLSpan::class.java)
            val touchOffset = getOffsetForPosition(event.x, event.y) + 1
            var encounteredChars = 0
            for (word in text.split(" ")) {
                // Skips words that end before the touch, with encounteredChars holding each word's
                // start. In "ab cd", a tap on 'c' (offset 3) gives touchOffset 4, so "ab" (0+2<4)
                // is skipped and "cd", starting at 3, is chosen.
                if (encounteredChars + word.length < touchOffset) {
                    encounteredChars += word.length + 1
                    continue
                }
                // A word matches when its characters overlap a link's span, so a word holding a
                // link plus punctuation still counts as touching that link.
                touchedLink = word.isNotEmpty() && urls.any { url ->
                    encounteredChars < sText.getSpanEnd(url) && encounteredChars + word.length > sText.getSpanStart(url)
                }
                return super.onTouchEvent(event)
            }
            // the touch lies past the last word
            touchedLink = false
        }
        return super.onTouchEvent(event)
    }
}
