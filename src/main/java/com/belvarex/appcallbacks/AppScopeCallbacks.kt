package com.belvarex.appcallbacks

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Keeps the app-wide coroutine scope: it is cancelled when the app closes and re-created on the next launch
 * while the process is still alive.
 */
private object AppScopeCallbacks : AppCallbacks {

    /**
     * Starts active, so code that reads it before the first launch gets a live scope.
     */
    var appScope: CoroutineScope = MainScope()
        private set

    /**
     * A cancelled scope rejects new coroutines, so a relaunch in the same process needs a fresh
     * MainScope.
     */
    override fun onLaunch(application: Application) {
        // re-create the scope if the current one was cancelled.
        if (!appScope.isActive) {
            appScope = MainScope()
        }
    }

    /**
     * Cancels every coroutine started in the scope; it stays inactive until the next onLaunch
     * replaces it.
     */
    override fun onClose(application: Application) {
        // cancel the scope when the app closes.
        appScope.cancel()
    }
}

/**
 * Coroutine scope tied to the application lifecycle: cancelled when the app closes and re-created on the next
 * launch. Accessing it registers [AppScopeCallbacks].
 */
val Application.appScope: CoroutineScope
    get() {
        // Registering on every read is cheap when the state already matches, because no sync is
        // then posted.
        registerCallbacks(this, AppScopeCallbacks)
        return AppScopeCallbacks.appScope
    }

@JvmName("appScopeOf")
fun Application.getAppScope(): CoroutineScope = appScope
