/*
 * Holds main, default and IO coroutine dispatchers, each defaulting to the standard one; any can
 * be swapped via the constructor.
 */
package com.belvarex.signup

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutineDispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
)
