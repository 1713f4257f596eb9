/*
 * Output sink that receives each message passing Logger's level filter.
 */
package com.sendbird.android.auth.log

internal interface LogWriter {
    fun print(level: AuthInternalLogLevel, tag: String, msg: String): Int
}
