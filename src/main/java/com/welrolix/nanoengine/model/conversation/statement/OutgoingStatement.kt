/*
 * Chat statement sent outward; the main constructor stamps it with the synced clock time and no
 * scope unless these are given.
 */
package com.welrolix.nanoengine.model.conversation.statement

import com.welrolix.sdkcore.model.ChatStatement
import com.welrolix.sdkcore.model.StatementScope
import com.welrolix.sdkcore.utils.SystemUtil

open class OutgoingStatement : ChatStatement {

    constructor(text: String,
                timestamp: Long = SystemUtil.syncedCurrentTimeMillis(),
                sScope: StatementScope? = null)
        : super(text, timestamp, sScope)

    constructor(): super()
}
