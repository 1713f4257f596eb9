/*
 * Compose-readable counterpart to currentSession. It performs the same callback registration and
 * threshold check on every read, then exposes the shared session holder as a State for composables
 * to observe.
 */
@file:JvmName("ComposeExtensionsKt")

package com.belvarex.appsession

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.functional.getState

val Application.currentSessionState: State<AppSession>
    @Composable get() {
        registerCallbacks(SessionIdAppCallbacks)
        SessionIdAppCallbacks.resetIfNeeded(this)
        @Suppress("UNCHECKED_CAST")
        return AppSession.getInstance().getState() as State<AppSession>
    }
