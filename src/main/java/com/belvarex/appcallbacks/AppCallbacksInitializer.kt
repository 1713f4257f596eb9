package com.belvarex.appcallbacks

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer

/**
 * Startup initializer that tracks the first launch. When it is created again, the previous platform callbacks are
 * reset and no longer observe the process lifecycle. Depends on ProcessLifecycleInitializer.
 */
class AppCallbacksInitializer : Initializer<Unit> {

    companion object {
        /**
         * Process-wide flag: it survives re-creation of the initializer and stays false after the
         * first create call.
         */
        private var isFirstLaunch: Boolean = true
    }

    init {
        // Not the first launch: drop the previous platform callbacks and stop observing the process lifecycle.
        if(!isFirstLaunch) {
            // Runs before create on a later instance, so the previous observer is detached before
            // a new one can be attached; a null result removes nothing.
            platformAppCallbacks.reset()?.let {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
            }
        }
    }

    override fun create(context: Context) {
        isFirstLaunch = false
    }

    /**
     * Ensures ProcessLifecycleOwner is set up before this initializer runs.
     */
    override fun dependencies(): List<Class<ProcessLifecycleInitializer>> {
        return listOf(ProcessLifecycleInitializer::class.java)
    }
}
