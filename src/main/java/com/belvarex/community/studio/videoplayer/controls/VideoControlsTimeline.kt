/*
 * Shows a video's elapsed time, remaining time and seek bar, and keeps them in step with a
 * caller-supplied state. A caller pushes a VideoTimeLineState into updateProgress, which fills the
 * texts and the seek bar and, while updateProgressAction is set, reposts itself every 33 ms.
 * Dragging the seek bar sets a flag that makes updateProgress ignore pushed state, reports
 * onSeekStart, and hands the dragged time to onSeekEnd. Detaching from the window stops the
 * polling and clears updateProgressAction, so a caller must set it again before polling can
 * resume.
 */
package com.belvarex.community.studio.videoplayer.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.util.Util
import com.belvarex.community.R
import com.belvarex.community.studio.videoplayer.extensions.fade
import java.util.Formatter
import java.util.Locale

class VideoControlsTimeline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val seekBar by lazy { findViewById<SeekBar>(R.id.video_controls_seek) }
    private val positionView by lazy { findViewById<TextView>(R.id.video_controls_current_time) }
    private val durationView by lazy { findViewById<TextView>(R.id.video_controls_end_time) }
    var timeLeftView: TextView? = null

    /**
     * True between touch start and touch stop on the seek bar, so incoming player state cannot
     * move the thumb away from the user's finger.
     */
    private var userInteracting = false
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * Sentinel compared by identity in updateProgress: while updateProgressAction is this exact
     * instance, nothing is reposted.
     */
    private val EMPTY_PROGRESS_ACTION = {}

    /**
     * Only updated outside of drags, so during a drag the remaining time is computed from the
     * duration seen before the drag began.
     */
    private var lastTimeLineState = VideoTimeLineState()

    var onSeekStart: () -> Unit = {}
    var onSeekEnd: (seekTo: Long) -> Unit = { _: Long -> }

    var updateProgressAction: () -> Unit = EMPTY_PROGRESS_ACTION

    // Single instance so that removeCallbacks matches what was posted
    private val updateProgressRunnable = Runnable { updateProgressAction() }

    override fun onFinishInflate() {
        super.onFinishInflate()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Holds the last dragged time, handed to onSeekEnd; set to the thumb position on
            // each touch start, so it stays there if the user touches without moving.
            private var seekToTime: Long = 0

            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekToTime = progress.toLong()
                    updateProgressTexts(seekToTime, lastTimeLineState.duration)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seekToTime = bar.progress.toLong()
                userInteracting = true
                onSeekStart()
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                userInteracting = false
                onSeekEnd(seekToTime)
            }
        })

        positionView.viewTreeObserver.addOnGlobalLayoutListener(
            CurrentTimeLayoutListener(positionView, seekBar)
        )

        durationView.viewTreeObserver.addOnGlobalLayoutListener(
            EndTimeLayoutListener(durationView, seekBar)
        )

        seekBar.viewTreeObserver.addOnGlobalLayoutListener(
            SeekLayoutListener(seekBar)
        )
    }

    fun updateProgress(state: VideoTimeLineState) {
        // Returns before storing the state or reposting, so polling pauses for the drag and
        // resumes when the caller pushes state again.
        if (userInteracting) {
            return
        }

        lastTimeLineState = state

        val position = state.currentPosition
        val bufferedPosition = state.bufferedPosition
        val duration = state.duration
        // Skips the view update when the position is past the duration, for example when the
        // duration is negative or not yet known, but still reposts below.
        if (duration >= position) {
            // Read before updateProgressTexts fills the view, so the fade runs only the first time
            // text appears; a null timeLeftView gives false here.
            val timeLeftEmpty = timeLeftView?.length() == 0
            updateProgressTexts(position, duration)
            // Max is set before progress, so a progress above the old max is not clamped.
            seekBar.max = duration.toInt()
            seekBar.progress = position.toInt()
            seekBar.secondaryProgress = bufferedPosition.toInt()
            // Animates the time left view to fade in if the time left view has not had any text yet,
            // then sets its content description from the shown text.
            if (timeLeftEmpty) timeLeftView?.let {
                it.fade(
                    alpha = 1f, onEnd = {
                        it.contentDescription =
                            String.format(
                                it.context.getString(R.string.video_time_left_content_description),
                                it.text
                            )
                    }
                )
            }
        }

        // Removing first keeps at most one pending callback, so repeated calls do not stack up
        // faster updates.
        removeCallbacks(updateProgressRunnable)
        if (updateProgressAction != EMPTY_PROGRESS_ACTION) {
            // 33 ms gives roughly 30 updates per second.
            postDelayed(updateProgressRunnable, 33L)
        }
    }

    private fun updateProgressTexts(position: Long, duration: Long) {
        Util.getStringForTime(formatBuilder, formatter, position).let { formatted ->
            if (positionView.text != formatted) {
                positionView.text = formatted
            }
        }
        // For example, duration 60000 and position 15000 give 45000, so the end-time view counts
        // down the remaining 45 seconds rather than showing the full length.
        val timeLeft = duration - position
        Util.getStringForTime(formatBuilder, formatter, timeLeft).let { formatted ->
            if (durationView.text != formatted) {
                durationView.text = formatted
            }
            if (timeLeftView?.text != formatted) {
                timeLeftView?.text = formatted
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts polling on reattach, but only if a caller has set updateProgressAction again
        // since the last detach.
        updateProgressAction()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateProgressRunnable)
        // Resetting to the sentinel stops a pending updateProgress from reposting itself after
        // detach.
        updateProgressAction = EMPTY_PROGRESS_ACTION
    }

    /**
     * The timeline and the time-left view swap visibility: one fades in while the other fades out.
     */
    fun show(duration: Long) {
        fade(alpha = 1f, duration = duration)
        timeLeftView?.fade(alpha = 0f, duration = duration)
    }

    fun hide(duration: Long, startDelay: Long) {
        fade(alpha = 0f, startDelay = startDelay, duration = duration)
    }
}
