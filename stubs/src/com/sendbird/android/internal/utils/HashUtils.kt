// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the hash code of a value object from the fields its equals compares.
package com.sendbird.android.internal.utils

internal object HashUtils {
    fun generateHashCode(vararg values: Any?): Int = values.contentHashCode()
}
