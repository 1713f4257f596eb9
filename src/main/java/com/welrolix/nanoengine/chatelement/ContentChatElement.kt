/*
 * Chat entry that adds a statement scope, article id, agent type and status to the base type,
 * timestamp and text, with no behavior of its own.
 */
package com.welrolix.nanoengine.chatelement

import com.google.gson.annotations.JsonAdapter
import com.welrolix.nanoengine.model.AgentType
import com.welrolix.nanoengine.model.ScopeSerializer
import com.welrolix.sdkcore.model.StatementScope

open class ContentChatElement(type: Int, timestamp: Long, content: String,
                              @JsonAdapter(ScopeSerializer::class) private var scope: StatementScope,
                              private var articleId: Long,
                              private var agentType: AgentType,
                              private var status: Int): ChatElement(type, timestamp, content) {

}
