/*
 * Holds one process-wide WelroLix with its ConversationEngine; initializeConversation replaces it
 * on each call, and instance() turns access before the first call into NRInitilizationException.
 * Callers get back a NanoAccess that holds the engine weakly.
 */
package com.welrolix.nanoengine.bot

import com.welrolix.nanoengine.BotAccount
import com.welrolix.nanoengine.NanoAccess
import com.welrolix.nanoengine.exception.NRInitilizationException
import com.welrolix.sdkcore.utils.network.ConnectionHandler

import java.lang.ref.WeakReference

class WelroLix private constructor(account: BotAccount)  {

    internal val engine = ConversationEngine(account)

    companion object Instance {

        private lateinit var welrolix : WelroLix

        fun initializeConversation(account: BotAccount, connectionHandler: ConnectionHandler? = null) : NanoAccess {
            welrolix = WelroLix(account)
            // The handler goes to DataManager rather than being kept on this instance; a null
            // handler is passed on as is.
            welrolix.engine.setConnectionHandler(connectionHandler)
            return NanoAccessImpl(welrolix.engine)
        }

        internal fun instance(): WelroLix {
            return try {
                welrolix
            }  catch (e: UninitializedPropertyAccessException) {
                throw NRInitilizationException("Welrolix access before initialization")
            }
        }
    }

    open internal class NanoAccessImpl (engine: ConversationEngine) : NanoAccess {

        private var engineRef = WeakReference(engine)
    }
}
