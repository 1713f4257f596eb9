/*
 * Holds the same error and meeting values, with hostZak in place of a network error code.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * All properties are non-null vals, so an instance never changes after construction.
 */
data class ActionNormalJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val hostZak: String
) : Serializable
