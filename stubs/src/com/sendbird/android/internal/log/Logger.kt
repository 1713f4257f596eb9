// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the chat side's logger, writing through the tree's auth.log.Logger.
package com.sendbird.android.internal.log

import com.sendbird.android.auth.log.Logger as AuthLogger

internal enum class PredefinedTag(val tag: String) { DEFAULT("SendbirdChat"), CHANNEL_SYNC("CHANNEL_SYNC"), MESSAGE_SYNC("MESSAGE_SYNC"), DB("DB") }

internal object Logger {
    fun dev(msg: String?, vararg args: Any?) = AuthLogger.dev(format(msg, args))
    fun dev(tr: Throwable?) = AuthLogger.dev(tr.toString())
    fun devt(tag: PredefinedTag, msg: String?, vararg args: Any?) = AuthLogger.dev("[${tag.tag}] ${format(msg, args)}")
    fun d(msg: String?, vararg args: Any?) = AuthLogger.d(format(msg, args))
    fun dt(tag: PredefinedTag, msg: String?, vararg args: Any?) = AuthLogger.d("[${tag.tag}] ${format(msg, args)}")
    fun i(msg: String?, vararg args: Any?) = AuthLogger.i(format(msg, args))
    fun it(tag: PredefinedTag, msg: String?, vararg args: Any?) = AuthLogger.i("[${tag.tag}] ${format(msg, args)}")
    fun w(msg: String?, vararg args: Any?) = AuthLogger.w(format(msg, args))
    fun w(tr: Throwable?) = AuthLogger.w(tr?.toString())
    fun e(msg: String?, vararg args: Any?) = AuthLogger.e(format(msg, args))

    private fun format(msg: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || msg == null) msg.orEmpty() else runCatching { String.format(msg, *args) }.getOrDefault(msg)
}
