package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * Action room call event param
 */
data class ActionCallRoomEventParam(
    val event: Int, val result: Long, val isActiveMeeting: Boolean
) : Serializable
