/*
 * Facade over the singleton WelroLix engine: account and session state are read from the engine,
 * and requests go through its API.
 */
package com.welrolix.nanoengine.bot

import com.welrolix.nanoengine.BotAccount
import com.welrolix.nanoengine.model.conversation.statement.StatementRequest
import com.welrolix.sdkcore.utils.network.OnDataResponse

open class BotChat (account: BotAccount) {

    /**
     * Throws NRInitilizationException if WelroLix was never initialized.
     */
    private val welroLix: WelroLix = WelroLix.instance()

    val account: BotAccount
        get() = welroLix.engine.account

    val hasSession: Boolean
        get() = welroLix.engine.hasSession

    fun setBotChatListener(listener: BotChatListener?) {
        welroLix.engine.botChatListener(listener)
    }

    fun initConversation() {
        if (!hasSession) {
            welroLix.engine.createConversation(account.entities)
        }
    }

    /**
     * Stamps the request with the account's base URI and current conversation id, so without a
     * session the engine's fixed default id is sent.
     */
    fun <T> postRequest(request: StatementRequest, callback: OnDataResponse<T>?) {
        request.baseUri(account.baseUri.build())
            .conversationId(welroLix.engine.conversationId())
        welroLix.engine.api.postApi(request, callback)
    }

    companion object
}
