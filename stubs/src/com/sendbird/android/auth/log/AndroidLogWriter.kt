// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the log writer that prints to Android's log.
package com.sendbird.android.auth.log

import android.util.Log

internal class AndroidLogWriter : LogWriter {
    override fun print(level: AuthInternalLogLevel, tag: String, msg: String): Int = when (level) {
        AuthInternalLogLevel.ERROR -> Log.e(tag, msg)
        AuthInternalLogLevel.WARN -> Log.w(tag, msg)
        AuthInternalLogLevel.INFO -> Log.i(tag, msg)
        AuthInternalLogLevel.DEBUG -> Log.d(tag, msg)
        AuthInternalLogLevel.NONE -> 0
        else -> Log.v(tag, msg)
    }
}
