package com.belvarex.appcallbacks

import android.app.Application
import com.belvarex.functional.Singleton

/**
 * One PlatformAppCallbacks per Application, created lazily on first access and always bound to
 * InternalAppCallbacks.
 */
internal val platformAppCallbacks = Singleton<Application, PlatformAppCallbacks> {
    PlatformAppCallbacks(it, InternalAppCallbacks)
}

fun Application.registerCallbacks(callbacks: AppCallbacks) = InternalAppCallbacks.registerCallbacks(
    application = this,
    appCallbacks = callbacks,
)

fun Application.unregisterCallbacks(callbacks: AppCallbacks) = InternalAppCallbacks.unregisterCallbacks(
    appCallbacks = callbacks
)
