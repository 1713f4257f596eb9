/*
 * Exposes the coroutine dispatchers used by the scale model and phase manager.
 */
package com.belvarex.conair_scale.domain

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val conairScaleBluetoothLeModelDispatcher: CoroutineDispatcher
    val phaseManagerDispatcher: CoroutineDispatcher
}
