/*
 * Creates conversation sessions through WelrolixAPI for one BotAccount and reports results to a
 * weakly held BotChatListener. createConversation blocks overlapping requests with a pending flag,
 * stores the returned id in the account's lastConversation and sets hasSession. A failure clears
 * both flags and reaches the listener as a conversation_creation_error.
 */
package com.welrolix.nanoengine.bot

import com.welrolix.nanoengine.BotAccount
import com.welrolix.nanoengine.WelrolixAPI
import com.welrolix.nanoengine.StatementTokenizer
import com.welrolix.nanoengine.model.conversation.Conversation
import com.welrolix.nanoengine.model.conversation.CreateConversationResponse
import com.welrolix.sdkcore.utils.NRError
import com.welrolix.sdkcore.utils.data.DataManager
import com.welrolix.sdkcore.utils.network.ConnectionHandler
import com.welrolix.sdkcore.utils.network.OnDataResponse
import com.welrolix.sdkcore.utils.network.Response
import com.welrolix.sdkcore.utils.weakRef

import java.lang.ref.WeakReference

class ConversationEngine(val account: BotAccount) {

    internal val api = WelrolixAPI(account)

    /**
     * True from the start of a creation request until its callback finishes; while it is set,
     * further createConversation calls return at once.
     */
    private var pendingConversationCreation: Boolean = false

    fun conversationId(): String {
        return account.lastConversation.id ?: "0000"
    }

    internal var hasSession: Boolean = false

    private val statementTokenizer: StatementTokenizer = StatementTokenizer()

    /**
     * Weak reference, so the engine does not keep a listener alive; once it is collected,
     * callbacks are skipped.
     */
    private var _responseListener: WeakReference<BotChatListener>? = null

    fun botChatListener(): BotChatListener? {
        return _responseListener?.get()
    }

    fun botChatListener(value: BotChatListener?) {
        _responseListener = value?.weakRef()
    }

    internal fun setConnectionHandler(value: ConnectionHandler?) {
        DataManager.connectionHandler(value)
    }

    internal fun createConversation(missingEntities: Array<String>? = null, conversation: Conversation =  account.lastConversation) {
        if (pendingConversationCreation)
            return

        pendingConversationCreation = true

        api.createConversationSession(account, conversation.isTextOnly(), missingEntities, object: OnDataResponse.Defaults<CreateConversationResponse>() {
            override fun onResponse(response: Response<CreateConversationResponse>) {
                val id = response.data?.id
                if (id != null) {
                    hasSession = true

                    // The id is stored and hasSession set before the listener check, so they
                    // persist whether or not a listener is registered.
                    account.lastConversation = conversation.apply{ this.id = id }
                    val listener = botChatListener()
                    listener?.conversationIdUpdated(id)
                    pendingConversationCreation = false
                    return
                }

                // reached with no id
                onError(NRError("conversation_creation_error", "Empty response"))
                pendingConversationCreation = false
            }

            override fun onError(error: NRError) {
                pendingConversationCreation = false
                hasSession = false

                // Errors already coded conversation_creation_error pass through unchanged. Others
                // are wrapped, and a server-unavailable error gets not_available_error as its
                // code; e.g. an error coded x that is not a connection failure becomes a
                // conversation_creation_error carrying x.
                val conversationError = if (error.errorCode != "conversation_creation_error") {
                    val errorCode = if (error.isServerConnectionNotAvailable()) "not_available_error" else error.errorCode
                    NRError("conversation_creation_error", errorCode, error.description)
                } else error

                botChatListener()?.onError(conversationError)
            }
        })
    }
}
