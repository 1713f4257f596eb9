package com.welrolix.nanoengine.model.conversation.statement

import com.welrolix.sdkcore.model.ChatStatement
import com.welrolix.sdkcore.model.StatementScope

/** Incoming statement
 * contains the text and the time the statement was handled
 * @property text the statement text
 * @property timestamp the time the statement was handled
 */
open class IncomingStatement : ChatStatement {

    /**
     * Passes the text, timestamp and scope straight to the base statement, and the scope may be
     * null.
     */
    constructor(text: String, timestamp: Long, sScope: StatementScope?): super(text, timestamp, sScope)

    constructor(): super()
}
