package com.belvarex.community.feed.videoroll.view

import android.widget.SeekBar

import com.belvarex.community.R
import com.belvarex.foundation_util.StringUtil

import org.joda.time.Period

import kotlin.math.max

/**
 * Describes the seek bar as current position of total length for accessibility, suppressing it
 * while the user drags.
 */
internal class SeekLayoutListener(private val seekBar: SeekBar) : TimeLayoutListener<SeekBar>(seekBar) {

    private var duration: String = ""
    private var position = Period.ZERO

    override fun onGlobalLayout() {
        if (view.viewTreeObserver.isAlive) {
            // set the duration string
            if (StringUtil.isEmpty(duration)) {
                duration = getDurationString(Period(max(seekBar.max, 0).toLong()), false)
            }

            // while the seek bar is pressed, clear the description and reset the announced position
            if (view.isPressed) {
                // Resetting position to zero forces a fresh announcement once the bar is released.
                view.contentDescription = null
                position = Period.ZERO
            } else {
                // get the current seek bar progress and set it
                val period = Period(seekBar.progress.toLong())
                if (isNewPeriod(position, period)) {
                    position = period
                    view.contentDescription = view.context.getString(
                        R.string.video_seek,
                        getDurationString(position, true),
                        duration
                    )
                }
            }
        }
    }
}
