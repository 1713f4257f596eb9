/*
 * Installs app-wide diagnostics when constructed. Activity lifecycle events, the fragment events
 * of each FragmentActivity, and memory and configuration callbacks are all logged through Timber
 * under one tag. A planted tree forwards every Timber log to Crashlytics as a log line.
 * CrashlyticsCustomCallbacks is also registered for both app and activity events. All registration
 * happens in init, so each new instance adds another full set of listeners and another tree, which
 * duplicates every line.
 */
package com.belvarex.mobile.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.foundation.ui.fragment.ExtendedFragmentLifecycleCallbacks
import com.belvarex.foundation.ui.fragment.registerExtendedFragmentLifecycleCallbacks
import timber.log.Timber
import timber.log.Tree
import timber.log.debug

/**
 * Adds tons of useful logging to track activity/fragment lifecycle
 */
class ReliabilityManager(app: Application) {

    /**
     * The simple class name tags every log line, and CrashlyticsTree puts it at the start of each
     * Crashlytics entry.
     */
    private val tag = ReliabilityManager::class.java.simpleName

    init {
        setupActivityLifecycleLogging(app)
        setupComponentLogging(app)
        setupCrashlyticsCustomKeys(app)
        Timber.plant(CrashlyticsTree())
    }

    private fun setupActivityLifecycleLogging(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                Timber.tagged(tag).debug { "onActivityPaused: $activity" }
            }

            override fun onActivityStarted(activity: Activity) {
                Timber.tagged(tag).debug { "onActivityStarted: $activity" }
            }

            override fun onActivityDestroyed(activity: Activity) {
                Timber.tagged(tag).debug { "onActivityDestroyed: $activity" }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Timber.tagged(tag).debug { "onActivitySaveInstanceState: $activity, outState=$outState" }
            }

            override fun onActivityStopped(activity: Activity) {
                Timber.tagged(tag).debug { "onActivityStopped: $activity" }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Timber.tagged(tag)
                    .debug { "onActivityCreated: $activity, savedInstanceState=$savedInstanceState" }
                // Fragment callbacks are registered per activity as it is created, so each
                // FragmentActivity gets its own listener bound to its own fragment manager.
                setupFragmentLifecycleLogging(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                Timber.tagged(tag).debug { "onActivityResumed: $activity" }
            }
        })
    }

    /**
     * Activities that are not a FragmentActivity are skipped without logging. Only the overridden
     * fragment events below are logged; attach, start, detach and destroy events produce nothing
     * here.
     */
    private fun setupFragmentLifecycleLogging(activity: Activity) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerExtendedFragmentLifecycleCallbacks(object : ExtendedFragmentLifecycleCallbacks(activity) {
            override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
                // Fragments are shown as SimpleName@hex hashCode, for example HomeFragment@1a2b3c,
                // so the same instance can be followed from one event to the next.
                Timber.tagged(tag)
                    .debug { "onFragmentPaused: ${fragment.javaClass.simpleName}@${Integer.toHexString(fragment.hashCode())}" }
            }

            override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
                Timber.tagged(tag)
                    .debug { "onFragmentStopped: ${fragment.javaClass.simpleName}@${Integer.toHexString(fragment.hashCode())}" }
            }

            override fun onHiddenChanged(
                fragmentManager: FragmentManager,
                fragment: Fragment,
                hidden: Boolean
            ) {
                Timber.tagged(tag)
                    .debug { "onHiddenChanged: ${fragment.javaClass.simpleName}@${Integer.toHexString(fragment.hashCode())}, hidden=$hidden" }
            }

            override fun onFragmentCreated(
                fragmentManager: FragmentManager,
                fragment: Fragment,
                savedInstanceState: Bundle?
            ) {
                Timber.tagged(tag)
                    .debug { "onFragmentCreated: ${fragment.javaClass.simpleName}@${Integer.toHexString(fragment.hashCode())}, savedInstanceState=$savedInstanceState" }
            }

            override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
                Timber.tagged(tag)
                    .debug { "onFragmentResumed: ${fragment.javaClass.simpleName}@${Integer.toHexString(fragment.hashCode())}" }
            }

            override fun onFragmentViewCreated(
                fragmentManager: FragmentManager,
                fragment: Fragment,
                view: View,
                savedInstanceState: Bundle?
            ) {
                Timber.tagged(tag)
                    .debug { "onFragmentViewCreated: ${fragment.javaClass.simpleName}@${Integer.toHexString(fragment.hashCode())}, view=${view.javaClass.simpleName}@${Integer.toHexString(view.hashCode())}, savedInstanceState=$savedInstanceState" }
            }
        }, true)
    }

    private fun setupComponentLogging(app: Application) {
        app.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onLowMemory() {
                Timber.tagged(tag).debug { "onLowMemory" }
            }

            // The level is logged as the raw ComponentCallbacks2 constant, for example 20 for
            // TRIM_MEMORY_UI_HIDDEN.
            override fun onTrimMemory(level: Int) {
                Timber.tagged(tag).debug { "onTrimMemory: $level" }
            }

            override fun onConfigurationChanged(configuration: Configuration) {
                Timber.tagged(tag).debug { "onConfigurationChanged: $configuration" }
            }
        })
    }

    private fun setupCrashlyticsCustomKeys(app: Application) {
        // Both registrations are needed because the AppCallbacks methods and onActivityResumed
        // arrive through different channels; without the activity registration, crashOnStartup
        // would never be cleared.
        CrashlyticsCustomCallbacks.apply {
            app.registerCallbacks(this)
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * Sends every message to Crashlytics as a log entry attached to later reports, not as a
     * recorded exception, and writes the throwable only as text.
     */
    private class CrashlyticsTree : Tree() {

        override fun performLog(priority: Int, tag: String?, t: Throwable?, message: String?) {
            // Each entry is laid out as the tag, a newline, message:..., a newline, then
            // throwable:...; a null tag, message or throwable appears as the word null.
            Firebase.crashlytics.log("${tag}\nmessage:${message}\nthrowable:$t")
        }

        override fun isLoggable(priority: Int, tag: String?): Boolean {
            // VERBOSE is the lowest Android priority, so every level passes, including the debug
            // calls above.
            return priority >= Log.VERBOSE
        }
    }
}
