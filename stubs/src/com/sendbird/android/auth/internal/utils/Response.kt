// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (the stat collectors): the outcome of a request, its value or the error it failed with.
package com.sendbird.android.auth.internal.utils

import com.sendbird.android.exception.SendbirdException

internal sealed class Response<out T> {
    class Success<out T>(val value: T) : Response<T>()
    class Failure(val e: SendbirdException) : Response<Nothing>()

    /** The error of a failed request, null for a success. */
    val failure: SendbirdException? get() = (this as? Failure)?.e
}
