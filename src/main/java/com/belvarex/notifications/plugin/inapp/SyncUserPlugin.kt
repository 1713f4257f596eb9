/*
 * Reacts to a sync-user message by starting a background refresh of the remote user, and never
 * produces an in-app message to display.
 */
package com.belvarex.notifications.plugin.inapp

import android.os.Bundle
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.InAppMessage.ContextType.MY_DAY_FOOD
import com.belvarex.notifications.inapp.model.InAppMessage.MessageType.SYNC_USER
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Plugin to sync the User whenever we get a sync from braze
 */
class SyncUserPlugin(
    private val userManager: UserManager
) : InAppMessagePlugin<Unit, Nothing>(
    listOf(MY_DAY_FOOD)
) {

    override val messageType = SYNC_USER

    override fun copyPayloadToMap(payload: Bundle) = emptyMap<String, Any>()

    override fun translatePayload(payload: Bundle) {
        // no implementation
    }

    /**
     * Because invoke only passes a non-null result on, returning null here ends the chain and
     * createWWMessage is never reached; the refresh runs on the IO dispatcher in GlobalScope and
     * is not awaited, so it can outlive the caller.
     */
    override fun createInAppMessage(data: Unit?): InAppMessage<Unit>? {
        GlobalScope.launch(Dispatchers.IO) {
            userManager.refreshRemoteUser()
        }
        return null
    }

    override fun createWWMessage(inAppMessage: InAppMessage<Unit>) = null
}
