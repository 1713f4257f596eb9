// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a result that holds one of two kinds of value (a loaded value, or the error beside it).
package com.sendbird.android.auth.internal.utils

internal sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()

    /** The left value, or null when this holds a right one. */
    val left: L? get() = (this as? Left)?.value

    /** The right value, or null when this holds a left one. */
    val right: R? get() = (this as? Right)?.value
}
