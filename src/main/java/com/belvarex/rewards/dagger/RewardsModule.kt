/*
 * Builds objects for the rewards feature from one Android context held by the module. It supplies
 * the IO coroutine dispatcher, a live-reading TimeProvider and a resource provider.
 */
package com.belvarex.rewards.dagger

import android.content.Context
import com.belvarex.rewards.common.IResourceProvider
import com.belvarex.rewards.common.ResourceProvider
import com.belvarex.rewards.common.util.TimeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class RewardsModule(private val context: Context) {

    /**
     * JvmName fixes the JVM name of each internal function, which Kotlin would otherwise mangle
     * with a module suffix.
     */
    @JvmName("provideIoDispatcher\$_rewards")
    internal fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmName("provideTimeZoneProvider\$_rewards")
    internal fun provideTimeZoneProvider(): TimeProvider = object : TimeProvider {
        override val currentInstantInUTC: Instant
            get() = Clock.System.now()

        override val timeZone: TimeZone
            get() = TimeZone.currentSystemDefault()
    }

    /** The app's strings, colours and drawables, read through the module's context. */
    @JvmName("provideIResourceProvider\$android_rewards_release")
    internal fun provideIResourceProvider(): IResourceProvider = ResourceProvider(context)
}
