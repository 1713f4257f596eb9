package com.welrolix.nanoengine

import com.welrolix.nanoengine.bot.prepareHttpRequest
import com.welrolix.nanoengine.model.conversation.CreateConversationResponse
import com.welrolix.nanoengine.model.conversation.statement.StatementRequest
import com.welrolix.sdkcore.utils.data.DataManager
import com.welrolix.sdkcore.utils.network.OnDataResponse

/**
 * The NanoEngine calls of one account: each builds its request on the account's base URI and hands
 * it to the [DataManager], which answers the callback.
 */
internal class WelrolixAPI(private val account: BotAccount) {

    /**
     * Opens a conversation session; the response carries the new conversation id.
     */
    fun createConversationSession(account: BotAccount, textOnly: Boolean, missingEntities: Array<String>?,
                                  callback: OnDataResponse<CreateConversationResponse>) {
        val builder = account.baseUri.appendEncodedPath("api/conversation/v1/create")
            .appendQueryParameter("apiKey", account.apiKey())
            .appendQueryParameter("textOnly", textOnly.toString())
        account.knowledgeBase?.let { builder.appendQueryParameter("kb", it) }
        account.context?.let { builder.appendQueryParameter("context", it) }
        missingEntities?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("entities", it.joinToString(",")) }
        DataManager.instance.fetchData(builder.prepareHttpRequest(account.httpHeaders), callback)
    }

    /**
     * Sends a statement (or postback) of the current conversation; without a callback the answer is
     * read and dropped.
     */
    fun <T> postApi(request: StatementRequest, callback: OnDataResponse<T>?) {
        val httpRequest = request.buildUri().prepareHttpRequest(account.httpHeaders)
        DataManager.instance.fetchData(httpRequest, callback ?: object : OnDataResponse.Defaults<String>() {})
    }
}
