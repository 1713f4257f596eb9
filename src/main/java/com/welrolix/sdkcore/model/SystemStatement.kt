/*
 * A chat statement for system messages; unlike ChatStatement, its constructor takes the scope
 * before the timestamp.
 */
package com.welrolix.sdkcore.model

import android.util.Log
import com.welrolix.sdkcore.utils.SystemUtil

open class SystemStatement(
        text: String = "", sScope: StatementScope = StatementScope.UnknownScope,
        timestamp: Long = SystemUtil.syncedCurrentTimeMillis()) : ChatStatement(text, timestamp, sScope) {

    init {
        // javaClass is the runtime class, so subclasses log their own name.
        Log.d("removableSystem", "init: type = ${javaClass.simpleName}, timestamp = ${this.timestamp}")
    }
}
