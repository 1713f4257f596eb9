/*
 * Chat entry whose content element also carries quick and persistent reply options, kept in a
 * ResponseOptionsHandler built once at construction from the lists passed in.
 */
package com.welrolix.nanoengine.chatelement

import com.welrolix.nanoengine.model.AgentType
import com.welrolix.nanoengine.model.conversation.statement.QuickOption
import com.welrolix.nanoengine.model.conversation.statement.ResponseOptionsHandler
import com.welrolix.sdkcore.model.StatementScope

open class OptionsChatElement(type: Int, timestamp: Long, content: String,
                              scope: StatementScope,
                              articleId: Long = 0,
                              agent: AgentType = AgentType.Bot,
                              persistentOptions: List<QuickOption>? = null,
                              quickOptions: List<QuickOption>? = null,
                              status: Int = 1) :
        ContentChatElement(type, timestamp, content, scope, articleId, agent, status) {

    /**
     * Quick options are handed over before persistent ones, and either list may be null when the
     * caller gave none.
     */
    private val optionsHandler = ResponseOptionsHandler()
            .withQuickOptions(quickOptions)
            .withPersistentOptions(persistentOptions)

    /**
     * Makes a type 2 element at timestamp 0 with empty text in NanoBotScope, and leaves the rest
     * at their defaults: article 0, Bot agent, no options, status 1.
     */
    constructor() : this(2, 0, "", StatementScope.NanoBotScope)
}
