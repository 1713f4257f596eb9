/*
 * Runs the block while holding the receiver's monitor lock and returns whatever the block returns.
 */
package com.sendbird.android.internal.utils

internal inline fun <T : Any, R> T.withSynchronized(block: T.() -> R): R {
    return synchronized(this) {
        block(this)
    }
}
