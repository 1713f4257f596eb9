/*
 * A statement that also carries a scope, which defaults to UnknownScope.
 */
package com.welrolix.sdkcore.model

import com.welrolix.sdkcore.utils.SystemUtil

abstract class ChatStatement(text : String = "", timestamp: Long = SystemUtil.syncedCurrentTimeMillis(), sScope: StatementScope? = StatementScope.UnknownScope)
    :Statement(text, timestamp) {

    /**
     * Marked transient, so serialization leaves the scope out.
     */
    @Transient
    private var scope = sScope
}
