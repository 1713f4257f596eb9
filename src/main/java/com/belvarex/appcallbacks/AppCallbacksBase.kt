package com.belvarex.appcallbacks

import android.app.Application

/**
 * Base lifecycle callbacks for the application. Do NOT use this directly, implement [AppCallbacks] instead.
 */
interface AppCallbacksBase {
    /**
     * Called once the application reaches the created state.
     */
    fun onCreate(application: Application)

    /**
     * Called when operating system has determined to trim memory from the app.
     */
    fun onTrimMemory(application: Application, level: TrimMemoryLevel)

    /**
     * Called when the application is closed and drops back to the created state.
     */
    fun onClose(application: Application)

    /**
     * Called when application goes into background.
     */
    fun onBackground(application: Application)

    /**
     * Called when the application is no longer active but still in the foreground.
     */
    fun onInactive(application: Application)

    /** Called when the application becomes active. */
    fun onActive(application: Application)

    /** Called when the application comes into the foreground. */
    fun onForeground(application: Application)

    /** Called when the application is launched. */
    fun onLaunch(application: Application)
}
