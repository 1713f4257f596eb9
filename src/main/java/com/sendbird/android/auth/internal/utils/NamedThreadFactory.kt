/*
 * Names each thread from the default factory as prefix-N, with N counting from 0 atomically per
 * factory instance, for example "io-0", then "io-1".
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val prefix: String) : ThreadFactory {

    private val delegateFactory = Executors.defaultThreadFactory()
    private val count = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        return delegateFactory.newThread(r).apply { name = "$prefix-${count.getAndIncrement()}" }
    }
}
