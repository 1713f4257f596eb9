/*
 * Times video posting actions through a PerformanceTracer. Each action can have one "Average"
 * trace, or a trace whose name also carries a video-length band. Every start call opens a trace by
 * name. The matching end call rebuilds the same name from the same arguments, sets a "result"
 * attribute on it and stops it. endAll stops every open trace at once.
 */
package com.belvarex.community.connect.post.postmanager.video

import com.belvarex.foundation.stability.PerformanceTracer
import java.util.concurrent.TimeUnit

class VideoPostingPerformance(private val performanceTracer: PerformanceTracer) {

    fun trackAverageStart(action: VideoPostingAction) {
        performanceTracer.startTrace(getAverageTraceName(action.value))
    }

    private fun getAverageTraceName(name: String) = "Trace $name Average"

    fun trackAverageEnd(action: VideoPostingAction, result: VideoPostingResult) {
        // Stopping works only because this name matches the one built in trackAverageStart for the
        // same action.
        getAverageTraceName(action.value).also {
            performanceTracer.setTraceAttribute(
                it,
                "result",
                result.toString()
            )
            performanceTracer.stopTrace(it)
        }
    }

    fun trackDurationStart(action: VideoPostingAction, durationInMillis: Long) {
        performanceTracer.startTrace(
            getDurationTraceName(action.value, durationInMillis)
        )
    }

    private fun getDurationTraceName(name: String, durationInMillis: Long) =
        "Trace $name " + getDurationPostFix(durationInMillis)

    fun trackDurationEnd(
        action: VideoPostingAction,
        durationInMillis: Long,
        result: VideoPostingResult
    ) {
        // durationInMillis must fall in the same band as the value given to trackDurationStart,
        // otherwise this attribute and stop target a different trace name.
        getDurationTraceName(action.value, durationInMillis).also {
            performanceTracer.setTraceAttribute(
                it,
                "result",
                result.toString()
            )
            performanceTracer.stopTrace(it)
        }
    }

    /**
     * Integer division floors each step. For example, 37000 ms is 37 s, which gives band 30 and
     * "with 30 to 44 second videos". 95 s is 35 s past the minute, giving "with 1 minute and 30 to
     * 44 second videos". 185 s gives "with a 3 minute videos".
     */
    internal fun getDurationPostFix(durationInMillis: Long): String {
        val durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis)
        val oneMinInSeconds = TimeUnit.MINUTES.toSeconds(1)

        return when {
            durationInSeconds < oneMinInSeconds -> {
                val intervalLength = 15L

                (durationInSeconds / intervalLength)
                    .let { it * intervalLength }
                    .let { durationYellowsBottomBound ->
                        val durationYellowsUpperBound = durationYellowsBottomBound + intervalLength - 1

                        "with $durationYellowsBottomBound to $durationYellowsUpperBound second videos"
                    }
            }
            // Covers 60 to 119 s. The first minute is subtracted before the 15 s banding is
            // applied.
            durationInSeconds < oneMinInSeconds * 2 -> {
                val intervalLength = 15L

                (durationInSeconds - oneMinInSeconds)
                    .let { it / intervalLength }
                    .let { it * intervalLength }
                    .let { durationYellowsBottomBound ->
                        val durationYellowsUpperBound = durationYellowsBottomBound + intervalLength - 1

                        "with 1 minute and $durationYellowsBottomBound to $durationYellowsUpperBound second videos"
                    }
            }
            else -> {
                "with a ${durationInSeconds / oneMinInSeconds} minute videos"
            }
        }
    }

    fun endAll() {
        performanceTracer.stopAllTraces()
    }
}
