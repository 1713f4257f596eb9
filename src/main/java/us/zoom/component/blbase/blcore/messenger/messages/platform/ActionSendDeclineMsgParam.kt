/*
 * Serializable immutable pair of a receiver id and message text.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionSendDeclineMsgParam(
    val receiveId: String,
    val message: String
) : Serializable
