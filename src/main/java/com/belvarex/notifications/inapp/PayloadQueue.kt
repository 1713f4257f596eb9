/*
 * Declares a suspending queue of payload maps, each stored with a message type, context type and
 * time, and taken back out by context type.
 */
package com.belvarex.notifications.inapp

import com.belvarex.notifications.inapp.model.InAppMessage
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

interface PayloadQueue {

    suspend fun put(
        messageType: InAppMessage.MessageType,
        contextType: InAppMessage.ContextType,
        payloadMap: Map<String, Any>,
        timeStamp: Instant = Clock.System.now()
    )

    suspend fun poll(contextType: InAppMessage.ContextType): Map<String, Any>?
}
