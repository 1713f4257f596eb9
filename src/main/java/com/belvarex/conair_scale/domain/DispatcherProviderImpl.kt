/*
 * Backs each dispatcher with its own parallelism-1 view of Dispatchers.Default, so tasks on one
 * dispatcher run one at a time.
 */
package com.belvarex.conair_scale.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProviderImpl: DispatcherProvider {
    /**
     * Coroutines here never run concurrently with each other, though they may resume on different
     * threads.
     */
    override val conairScaleBluetoothLeModelDispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)
    override val phaseManagerDispatcher = Dispatchers.Default.limitedParallelism(1)
    private val conairSequenceManagerDispatcher = Dispatchers.Default.limitedParallelism(1)
}
