/*
 * Sets a text view's content description to the seek bar's maximum, read as milliseconds and
 * formatted as a duration.
 */
package com.belvarex.community.studio.videoplayer.controls

import android.widget.SeekBar
import android.widget.TextView
import com.belvarex.foundation.util.StringUtil
import org.joda.time.Period

class EndTimeLayoutListener(textView: TextView, private val seekBar: SeekBar) :
        TimeLayoutListener<TextView>(textView) {

    private var duration = ""

    override fun onGlobalLayout() {
        val viewTreeObserver = view.viewTreeObserver
        // Builds the text only while the stored text is empty, so later layout passes reuse it.
        if (viewTreeObserver.isAlive && StringUtil.isEmpty(duration)) {
            // A negative max counts as zero.
            val period = Period(Math.max(seekBar.max, 0).toLong())
            duration = getDurationString(period, false)
            view.contentDescription = duration
        }
    }
}
