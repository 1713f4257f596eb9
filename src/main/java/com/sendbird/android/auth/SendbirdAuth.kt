package com.sendbird.android.auth

import android.app.Application
import android.content.Context
import android.os.Build
import com.sendbird.android.auth.internal.AuthLogLevel
import com.sendbird.android.auth.log.Logger
import java.util.concurrent.ConcurrentHashMap

object SendbirdAuth {
    /**
     * Returns the SDK version.
     */
    val sdkVersion = "1.0.3"

    /**
     * The API level as text, e.g. "33".
     */
    val osVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    /**
     * Sets the log level for the whole Auth SDK.
     *
     * @param value Log level of type [AuthLogLevel]
     */
    fun setLogLevel(value: AuthLogLevel) {
        Logger.setLogLevel(value)
    }

    /**
     * Returns a application state handler which returns whether the application is active or not.
     *
     * Note: Please make sure the function [registerApplicationStateHandler](to [Application.ActivityLifecycleCallbacks])
     * is called properly.
     */
    val applicationStateHandler: ApplicationStateHandler = ApplicationStateHandler()

    /**
     * Applies [Application.ActivityLifecycleCallbacks] to track the application state.
     */
    fun registerApplicationStateHandler(context: Context) {
        // Errors are ignored, and a context without an Application does nothing.
        try {
            (context.applicationContext as? Application)
                ?.registerActivityLifecycleCallbacks(applicationStateHandler)
        } catch (e: Exception) {
        }
    }

    /**
     * Removes [Application.ActivityLifecycleCallbacks] which was registered with [registerApplicationStateHandler].
     */
    fun unregisterApplicationStateHandler(
        context: Context,
        resetApplicationStateHandler: Boolean = true,
    ) {
        try {
            (context.applicationContext as? Application)
                ?.unregisterActivityLifecycleCallbacks(applicationStateHandler)
        } catch (e: Exception) {
        }
        // Resetting by default means a later register starts from BACKGROUND.
        if (resetApplicationStateHandler) {
            applicationStateHandler.reset()
        }
    }

    @JvmName("getOrCreate")
    internal fun getOrCreate(initParams: SendbirdAuthInitParams): SendbirdAuthMain {
        // The lookup and the put share one lock, so two callers with the same appId get one
        // instance; a ConcurrentHashMap alone does not make check-then-put atomic.
        synchronized(sendbirdAuthMainMap) {
            val appId = initParams.appId
            val existingSendbirdAuthMain = sendbirdAuthMainMap[appId]
            if (existingSendbirdAuthMain != null) {
                return@getOrCreate existingSendbirdAuthMain
            }

            // Every instance shares the one applicationStateHandler.
            return initParams.provider.provideSendbirdAuthMain(initParams, applicationStateHandler)
                .also {
                    // Drops the instance from the cache once it is destroyed.
                    it.onDestroy = {
                        synchronized(sendbirdAuthMainMap) {
                            sendbirdAuthMainMap.remove(initParams.appId)
                        }
                    }
                    sendbirdAuthMainMap[appId] = it
                }
        }
    }

    internal fun getConnectionState(appId: String) = synchronized(sendbirdAuthMainMap) {
        // Reports CLOSED for an appId with no cached instance.
        sendbirdAuthMainMap[appId]?.connectionState ?: AuthConnectionState.CLOSED
    }

    internal val sendbirdAuthMainMap: MutableMap<String, SendbirdAuthMain> = ConcurrentHashMap()
}
