/*
 * Sealed hierarchy of video conference states: Idle holds nothing, while InMeeting and
 * Disconnecting carry the meeting, the user and the start time, and Disconnecting also the end
 * time.
 */
package com.belvarex.videoconference

import com.belvarex.videoconference.model.MeetingUserData
import org.joda.time.DateTime

sealed class VideoConferenceStatus {
    object Idle : VideoConferenceStatus()

    /**
     * The internal constructor means only code in this module can create these states.
     */
    data class InMeeting internal constructor(
        val meetingData: MeetingData,
        val userData: MeetingUserData,
        val meetingStart: DateTime
    ) : VideoConferenceStatus()

    data class Disconnecting internal constructor(
        val meetingData: MeetingData,
        val userData: MeetingUserData,
        val meetingStart: DateTime,
        val meetingEnd: DateTime
    ) : VideoConferenceStatus()

    class Failed {
        abstract class VideoConferenceFailedException : Exception()
    }

    enum class State {
        IDLE, CONNECTING, IN_MEETING, DISCONNECTING, FAILED, UNKNOWN
    }

    class MeetingData(val sessionId: Int? = null)
}
