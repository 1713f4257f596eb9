/*
 * Records on each touch-down whether the word under the finger overlaps a URLSpan in the text, and
 * exposes the answer through touchedLink for other code to read. The event is always passed on to
 * normal TextView handling afterwards.
 */
package com.belvarex.community.connect.replies.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkTextView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attributes, defStyleAttr) {

    var touchedLink: Boolean = false
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val text = text
            val stringText = SpannableString.valueOf(text)
            val links = stringText.getSpans(0, text.length, URLSpan::class.java)
            // The offset is shifted by one so that a touch on a word's first character still
            // satisfies the end check below.
            var getOffsetForPosition = getOffsetForPosition(event.x, event.y) + 1
            var wordsLength = 0
            var linkTouched = false

            for (string in text.split(" ")) {

                if (wordsLength + string.length >= getOffsetForPosition) {
                    for (link in links) {
                        // the touched word counts as a link when its characters overlap the link span
                        if (string.isNotEmpty() && wordsLength < stringText.getSpanEnd(link) && wordsLength + string.length > stringText.getSpanStart(link)) {
                            linkTouched = true
                            break
                        }

                    }
                    break
                }
                wordsLength += string.length + 1

            }
            // The value is only updated on ACTION_DOWN, so later move or up events keep it.
            touchedLink = linkTouched

        }

        return super.onTouchEvent(event)
    }


}
