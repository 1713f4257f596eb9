package com.sendbird.android.internal.di

import com.sendbird.android.internal.caching.DB
import com.sendbird.android.params.InitParams

/**
 * This provider returns a [DB] instance.
 * You can also use default implementations: [PlainDB].
 */
fun interface DBProvider {
    /**
     * @param initParams Parameters for initializing an instance of the Sendbird SDK.
     */
    fun provide(initParams: InitParams): DB
}
