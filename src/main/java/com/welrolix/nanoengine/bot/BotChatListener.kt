/*
 * Statement-response listener that is also told each new conversation id.
 */
package com.welrolix.nanoengine.bot

import com.welrolix.nanoengine.model.conversation.statement.OnStatementResponse

interface BotChatListener : OnStatementResponse {

    fun conversationIdUpdated(conversationId : String)
}
