/*
 * Builds one Optimizely manager lazily for the process, using the production or test SDK key, and
 * lets callers swap it for another environment's manager.
 */
package com.belvarex.foundation.auth.abtesting.common

import android.content.Context

import com.optimizely.ab.android.sdk.OptimizelyManager

// Keeps a single shared manager, created with double-checked locking
object ABTestingSharedManager {
    @Volatile
    private var manager: OptimizelyManager? = null

    /**
     * The isProd flag only counts on the first call; later calls return the existing manager
     * whatever flag they pass.
     */
    operator fun invoke(context: Context, isProd: Boolean): OptimizelyManager = manager
        ?: synchronized(this) {
            manager ?: createManager(context, isProd).also { manager = it }
        }

    fun resetManagerForEnvironment(context: Context, isProd: Boolean) {
        // Assigned without the lock, so the next invoke returns this new manager.
        manager = createManager(context, isProd)
    }

    private fun createManager(context: Context, isProd: Boolean): OptimizelyManager {
        return OptimizelyManager.builder().withSDKKey(getSdkKey(isProd)).build(context)
    }

    private fun getSdkKey(isProd: Boolean): String {
        if (isProd) return "YOUR_OPTIMIZELY_PROD_SDK_KEY"
        return "YOUR_OPTIMIZELY_TEST_SDK_KEY"
    }
}
