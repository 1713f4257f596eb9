/*
 * Shows a video's elapsed and remaining time beside a seek bar and keeps both in step with
 * playback. A caller pushes VideoTimeLineState into updateProgress, which fills the texts and bar.
 * While a non-empty updateProgressAction is set, updateProgress also posts it to run after 33 ms.
 * Dragging the bar sets userInteracting, so pushed states are ignored; the drag previews the
 * target time and passes it to onSeekEnd on release.
 */
package com.belvarex.community.feed.videoroll.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.exoplayer2.util.Util
import com.belvarex.community.R
import com.belvarex.community.post.data.model.VideoTimeLineState
import com.belvarex.foundation.ui.view.fade
import java.util.Formatter
import java.util.Locale

class VideoControlsTimeline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Optional external label that mirrors the remaining time; while its text is still empty, the
     * next update fades it in and sets its content description.
     */
    var timeLeftView: TextView? = null
    /**
     * True between touch start and touch stop on the seek bar; while set, updateProgress drops
     * incoming states.
     */
    private var userInteracting: Boolean = false
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * Resolved on first use, so these must not be read before the children are inflated;
     * onFinishInflate is the earliest access.
     */
    private val seekBar: SeekBar by lazy { findViewById<SeekBar>(R.id.video_controls_seek) }
    private val positionView: TextView by lazy { findViewById<TextView>(R.id.video_controls_current_time) }
    private val durationView: TextView by lazy { findViewById<TextView>(R.id.video_controls_end_time) }
    /**
     * Identity sentinel: updateProgress schedules a delayed call only when updateProgressAction is
     * a different instance.
     */
    private val EMPTY_PROGRESS_ACTION = {}
    private var lastTimeLineState: VideoTimeLineState = VideoTimeLineState()
    /**
     * Kept so the next update or a detach can cancel the delayed call before it runs.
     */
    private var pendingProgressUpdate: Runnable? = null

    var onSeekStart = {}
    var onSeekEnd: (Long) -> Unit = {}
    var updateProgressAction: () -> Unit = EMPTY_PROGRESS_ACTION

    override fun onFinishInflate() {
        super.onFinishInflate()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Millisecond target passed to onSeekEnd; it starts at the bar's progress, so a tap
            // without dragging seeks to the current spot.
            private var seekToTime = 0L

            override fun onStopTrackingTouch(bar: SeekBar?) {
                userInteracting = false
                onSeekEnd.invoke(seekToTime)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                seekToTime = seekBar.progress.toLong()
                userInteracting = true
                onSeekStart.invoke()
            }

            override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
                if (!fromuser) {
                    // We're not interested in programmatically generated changes to
                    // the progress.
                    return
                }
                seekToTime = progress.toLong()
                // Previews the drag against the last stored duration, e.g. duration 120000 and
                // progress 30000 show 00:30 with 01:30 remaining.
                updateProgressTexts(seekToTime, lastTimeLineState.duration)
            }
        })

        positionView.viewTreeObserver.addOnGlobalLayoutListener(
            CurrentTimeLayoutListener(positionView, seekBar)
        )
        durationView.viewTreeObserver.addOnGlobalLayoutListener(
            EndTimeLayoutListener(durationView, seekBar)
        )
        seekBar.viewTreeObserver.addOnGlobalLayoutListener(SeekLayoutListener(seekBar))
    }

    fun updateProgress(state: VideoTimeLineState) {
        // Returns before storing or rescheduling, so pushed states cannot move the thumb from
        // under the finger.
        if (userInteracting) return

        lastTimeLineState = state

        with(state) {
            // A position past the duration leaves the texts and bar untouched, but the next call
            // is still scheduled.
            if (duration >= currentPosition) {
                val startedInitialFade = timeLeftView?.length() == 0

                updateProgressTexts(currentPosition, duration)

                seekBar.max = duration.toInt()
                seekBar.progress = currentPosition.toInt()
                seekBar.secondaryProgress = bufferedPosition.toInt()

                if (startedInitialFade) {
                    timeLeftView?.let {
                        it.fade(
                            alpha = 1f,
                            onEnd = {
                                it.contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(
                                    it.context,
                                    R.string.video_time_left_content_description
                                ).format(it.text)
                            })
                    }

                }
            }
        }

        // Cancel any pending updates and schedule a new one if necessary.
        removeCallbacks(pendingProgressUpdate)

        // Captures the current action so a later reassignment cannot change what this pending call
        // runs; 33 ms gives about 30 runs per second.
        if (this.updateProgressAction !== EMPTY_PROGRESS_ACTION) {
            val playbackState = this.updateProgressAction
            val runnable = Runnable { playbackState() }
            pendingProgressUpdate = runnable
            postDelayed(runnable, 33)
        }
    }

    private fun updateProgressTexts(currentTime: Long, endTime: Long) {
        val playbackPositionString = Util.getStringForTime(formatBuilder, formatter, currentTime)
        if (positionView.text != playbackPositionString) {
            positionView.text = playbackPositionString
        }

        // Remaining time, e.g. 90000 - 30000 = 60000, shown as 01:00.
        val duration = endTime - currentTime
        val durationString = Util.getStringForTime(formatBuilder, formatter, duration)

        if (durationView.text != durationString) {
            durationView.text = durationString
        }

        if (timeLeftView?.text != durationString) {
            timeLeftView?.text = durationString
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs the action once on attach; after a detach it is the empty sentinel until it is
        // reassigned.
        updateProgressAction()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(pendingProgressUpdate)
        updateProgressAction = EMPTY_PROGRESS_ACTION
    }

    fun show(duration: Long) {
        // The controls fade in while the standalone time label fades out; hide leaves that label
        // unchanged.
        fade(alpha = 1f, duration = duration)
        timeLeftView?.fade(alpha = 0f, duration = duration)
    }

    fun hide(duration: Long, startDelay: Long) {
        fade(alpha = 0f, startDelay = startDelay, duration = duration)
    }

}
