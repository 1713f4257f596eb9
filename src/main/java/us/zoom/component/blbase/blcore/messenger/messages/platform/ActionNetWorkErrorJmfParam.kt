/*
 * Bundles an error code, its description and meeting details into one immutable, serializable
 * value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * Equality, hashing and copy cover all eight properties, lastNetworkErrorCode included.
 */
data class ActionNetWorkErrorJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val lastNetworkErrorCode: Int
) : Serializable
