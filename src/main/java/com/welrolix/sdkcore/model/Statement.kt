/*
 * A base statement holding text plus a timestamp that defaults to the synced clock.
 */
package com.welrolix.sdkcore.model

import com.welrolix.sdkcore.utils.SystemUtil

open class Statement(open val text : String = "", val timestamp: Long = SystemUtil.syncedCurrentTimeMillis()) {}
