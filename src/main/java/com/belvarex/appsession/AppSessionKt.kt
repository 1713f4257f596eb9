/*
 * Exposes the current session on Application. Each read registers the session callbacks and resets
 * the session if the background threshold has passed, then returns the shared instance.
 */
@file:JvmName("AppSessionKt")

package com.belvarex.appsession

import android.app.Application
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.functional.getInstance

val Application.currentSession: AppSession
    get() {
        registerCallbacks(SessionIdAppCallbacks)
        SessionIdAppCallbacks.resetIfNeeded(this)
        return AppSession.getInstance().getInstance()
    }

@JvmName("currentSessionOf")
fun Application.getCurrentSession(): AppSession = currentSession
