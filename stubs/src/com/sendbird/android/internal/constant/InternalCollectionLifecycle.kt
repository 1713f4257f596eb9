// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the steps of a collection's life, in order.
package com.sendbird.android.internal.constant

internal enum class InternalCollectionLifecycle {
    CREATED, INITIALIZE_STARTED, INITIALIZED_CACHE, INITIALIZED, DISPOSED;

    /** initialize() was called and the collection is not disposed. */
    fun initializeStarted(): Boolean = this == INITIALIZE_STARTED || this == INITIALIZED_CACHE || this == INITIALIZED

    /** The cached messages were loaded (and maybe the server's too). */
    fun initializeCache(): Boolean = this == INITIALIZED_CACHE || this == INITIALIZED

    fun initializeDone(): Boolean = this == INITIALIZED
}
