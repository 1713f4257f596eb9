/*
 * Records which spans of one post's video were watched as a list of segments. Spans that overlap
 * an existing segment's edge stretch that segment instead of adding a new one. elapsedTime sums
 * the segments, capped at the video length. getProgressUserEvent reports that sum as a PROGRESS
 * event in minutes. combine merges segments from other events for the same post into a new copy,
 * leaving the originals unchanged.
 */
package com.belvarex.community.studio.analytics

import com.belvarex.community.util.ErrorLog
import com.belvarex.community.studio.analytics.model.UserEvent

class VideoProgressEvent(private val postId: String, private val totalTimeMillis: Float) {
    private val segments: MutableList<ProgressSegment> = mutableListOf()

    fun trackProgress(startTimeMillis: Float, endTimeMillis: Float) {
        // Reversed spans and negative times are logged and ignored.
        if (startTimeMillis > endTimeMillis || startTimeMillis < 0f || endTimeMillis < 0f) {
            ErrorLog.LogInfo("VideoProgressEvent, start time or end time is invalid.")
            return
        }

        updateSegments(ProgressSegment(startTimeMillis, endTimeMillis))
    }

    /**
     * If any existing segment already contains the new one, it is dropped. Otherwise every segment
     * it overlaps at one edge is stretched, and it is appended only if no segment changed. For
     * example, [0,5000] plus [4000,8000] becomes [0,8000].
     */
    private fun updateSegments(newSegment: ProgressSegment) {
        //iterate from last segment backwards
        var modified = false
        for (index in segments.size - 1 downTo 0) {
            val segment = segments[index]

            if (segment.includes(newSegment)) {
                return
            }

            val updatedSegment = getUpdatedSegment(segment, newSegment)

            if (updatedSegment != segment) {
                modified = true
            }

            segments[index] = updatedSegment
        }

        if (!modified) {
            segments.add(newSegment)
        }
    }

    private fun getUpdatedSegment(originalSegment: ProgressSegment,
                                  newSegment: ProgressSegment): ProgressSegment {
        return when {
            // Here the new span starts before the original and ends inside it, so the start moves
            // back. The second case moves the end forward.
            originalSegment.intersectsLeft(newSegment) -> ProgressSegment(newSegment.start, originalSegment.end)
            originalSegment.intersectsRight(newSegment) -> ProgressSegment(originalSegment.start, newSegment.end)
            else -> originalSegment
        }
    }

    fun getProgressUserEvent(connectSessionId: String,
                             autoPlayEnabled: Int,
                             videoRollSessionId: String?): UserEvent {

        return UserEvent.builder()
            .setEventType(UserEvent.EventType.PROGRESS)
            .setPostId(postId)
            .setElapsedTime(convertMillisToMin(elapsedTime))
            .setTotalTime(convertMillisToMin(totalTimeMillis.toDouble()))
            .setConnectSessionId(connectSessionId)
            .setAutoPlay(autoPlayEnabled)
            .setVideoSessionId(videoRollSessionId)
            .setOperatingSystem("Android")
            .setVersion(2)
            .build()
    }

    /**
     * This is the sum of segment lengths, capped at the total. For example, segments of 3000 and
     * 4000 ms on a 5000 ms video give 5000.
     */
    val elapsedTime: Double
        get() {
            return segments.map { (it.end - it.start).toDouble() }
                .sum()
                .coerceAtMost(totalTimeMillis.toDouble())
        }

    /**
     * If the post ids differ, the copy holds only this event's segments.
     */
    private fun combine(other: VideoProgressEvent): VideoProgressEvent {
        val copy = VideoProgressEvent(postId, totalTimeMillis)
        copy.segments.addAll(segments)

        if (postId == other.postId) {
            other.segments.forEach { copy.updateSegments(it) }
        }

        return copy
    }

    fun combine(others: List<VideoProgressEvent>): VideoProgressEvent {
        // The fold starts from this event, and each step returns a fresh copy.
        return others.fold(this) { acc, current -> acc.combine(current) }
    }

    private fun convertMillisToMin(timeInMillis: Double): Float {
        return (timeInMillis / 60000).toFloat()
    }
}
