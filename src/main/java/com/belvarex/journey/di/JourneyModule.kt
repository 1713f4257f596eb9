/*
 * Supplies Dispatchers.IO as the coroutine dispatcher for the journey graph, keeping an Android
 * context from construction.
 */
package com.belvarex.journey.di

import android.content.Context

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class JourneyModule(private val context: Context) {
    @JvmName("provideIoDispatcher\$_journey")
    internal fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
