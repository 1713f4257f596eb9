/*
 * Sets a text view's content description to the seek bar's maximum, read as milliseconds, spoken
 * as a duration and computed on the first layout pass that yields any text.
 */
package com.belvarex.community.feed.videoroll.view

import android.widget.SeekBar
import android.widget.TextView

import com.belvarex.foundation_util.StringUtil

import org.joda.time.Period

import kotlin.math.max

internal class EndTimeLayoutListener(textView: TextView, private val seekBar: SeekBar) :
    TimeLayoutListener<TextView>(textView) {

    private var duration = ""

    override fun onGlobalLayout() {
        if (view.viewTreeObserver.isAlive) {
            // Recomputed only while the cached string is empty; a max of 0 produces no parts, so
            // it is retried on each pass.
            if (StringUtil.isEmpty(duration)) {
                duration =
                    getDurationString(Period(max(seekBar.max, 0).toLong()), false)
                view.contentDescription = duration
            }
        }
    }
}
