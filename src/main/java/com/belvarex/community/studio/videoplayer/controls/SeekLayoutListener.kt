/*
 * Keeps a seek bar's content description reading the current position against the total, both read
 * from bar values as milliseconds.
 */
package com.belvarex.community.studio.videoplayer.controls

import android.widget.SeekBar
import com.belvarex.community.R
import com.belvarex.foundation.util.StringUtil
import org.joda.time.Period

class SeekLayoutListener(private val seekBar: SeekBar) : TimeLayoutListener<SeekBar>(seekBar) {

    private var duration = ""
    private var position = Period.ZERO

    override fun onGlobalLayout() {
        val viewTreeObserver = view.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            if (StringUtil.isEmpty(duration)) {
                // The total is formatted once, from max clamped to zero.
                val period = Period(Math.max(seekBar.max, 0).toLong())
                duration = getDurationString(period, false)
            }
            if (view.isPressed) {
                // While the bar is pressed, the description is cleared. The stored position is
                // reset to zero, so the first layout after release compares progress against zero.
                view.contentDescription = null
                position = Period.ZERO
            } else {
                val period = Period(seekBar.progress.toLong())
                if (isNewPeriod(position, period)) {
                    position = period
                    view.contentDescription = view.context
                            .getString(R.string.video_seek, getDurationString(position, true), duration)
                }
            }
        }
    }
}
