package com.belvarex.appcallbacks

import android.app.Application
import com.belvarex.appinfo.AppVersion

/**
 * Lifecycle callbacks for the application. Every method has an empty default implementation.
 */
interface AppCallbacks : AppCallbacksBase {
    /** Called right after [onCreate] when the app was started with a different version than the previous one. */
    fun onUpgrade(application: Application, oldVersion: AppVersion) {}

    /**
     * Every override is an empty body, so an implementation only overrides the events it needs;
     * the rest are no-ops.
     */
    override fun onCreate(application: Application) {}
    override fun onTrimMemory(application: Application, level: TrimMemoryLevel) {}
    override fun onClose(application: Application) {}
    override fun onBackground(application: Application) {}
    override fun onInactive(application: Application) {}
    override fun onActive(application: Application) {}
    /**
     * Dispatch order going up is onCreate, onUpgrade, onLaunch, onForeground, onActive; going down
     * it is onInactive, onBackground, onClose.
     */
    override fun onForeground(application: Application) {}
    override fun onLaunch(application: Application) {}
}
