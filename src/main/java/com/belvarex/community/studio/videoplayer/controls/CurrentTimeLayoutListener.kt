/*
 * Sets a text view's content description to the seek bar's progress, read as milliseconds,
 * whenever a layout pass finds a new time.
 */
package com.belvarex.community.studio.videoplayer.controls

import android.widget.SeekBar
import android.widget.TextView
import org.joda.time.Period

class CurrentTimeLayoutListener(textView: TextView, private val seekBar: SeekBar) :
        TimeLayoutListener<TextView>(textView) {

    private var position = Period.ZERO

    override fun onGlobalLayout() {
        val viewTreeObserver = view.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            val period = Period(seekBar.progress.toLong())
            if (isNewPeriod(position, period)) {
                position = period
                // Passing true makes a zero position read as a zero duration instead of empty
                // text.
                view.contentDescription = getDurationString(position, true)
            }
        }
    }
}
