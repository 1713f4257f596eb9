/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so an implementer
 * overrides only the events it cares about and can still be registered with Application for all of
 * them. No method here keeps state or calls another. Any override runs for each activity in the
 * application, so code in it should check which activity it was given.
 */
package com.belvarex.appcallbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Implementation of [Application.ActivityLifecycleCallbacks] with default implementations */
interface SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * savedInstanceState is null on a fresh start and non-null when the activity is being
     * recreated from saved state.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPreStarted(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPostStarted(activity: Activity) {}

    override fun onActivityPreResumed(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPostResumed(activity: Activity) {}

    override fun onActivityPrePaused(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityPostPaused(activity: Activity) {}

    override fun onActivityPreStopped(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPostStopped(activity: Activity) {}

    /**
     * outState is the bundle the platform saves for the activity, so anything written to it in an
     * override is kept with that saved state.
     */
    override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityPreDestroyed(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPostDestroyed(activity: Activity) {}
}
