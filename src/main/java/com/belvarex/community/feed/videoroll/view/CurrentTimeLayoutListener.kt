/*
 * Keeps a text view's content description in step with a seek bar's progress, read as
 * milliseconds, and updates it on a layout pass only when the position counts as new.
 */
package com.belvarex.community.feed.videoroll.view

import android.widget.SeekBar
import android.widget.TextView

import org.joda.time.Period

internal class CurrentTimeLayoutListener(textView: TextView, private val seekBar: SeekBar) :
    TimeLayoutListener<TextView>(textView) {

    /**
     * Starts at zero, so a progress of 0 on the first pass is not new and sets no description.
     */
    private var position = Period.ZERO

    override fun onGlobalLayout() {
        if (view.viewTreeObserver.isAlive) {
            // Get the current seek bar progress and set it.
            val period = Period(seekBar.progress.toLong())
            if (isNewPeriod(position, period)) {
                position = period
                view.contentDescription = getDurationString(position, true)
            }
        }
    }
}
