/*
 * Turns process lifecycle events, activity callbacks and memory trims into single-step moves
 * through LifecycleState on the base class, which fires the matching appCallbacks method. Upward
 * moves come from activity callbacks: the pre variants on API 29 and above, the plain ones below
 * that. Downward moves come from the process-wide pause, stop and destroy events and from
 * destroying the last activity. activityCount and wasAppClosed are shared between these handlers
 * to decide when the app counts as closed and when the next activity creation is a new launch.
 */
package com.belvarex.appcallbacks

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

internal class PlatformAppCallbacks(
    override val application: Application,
    override val appCallbacks: AppCallbacksBase,
) : PlatformAppCallbacksBase(), DefaultLifecycleObserver, SimpleActivityLifecycleCallbacks, SimpleComponentCallbacks {
    override fun onCreate(owner: LifecycleOwner) {
        moveToHigherState(LifecycleState.CREATED)
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        maybeOnLaunch()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The "pre" activity callbacks are only dispatched on API 29 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) maybeOnLaunch()
        activityCount++
    }

    override fun onActivityPreStarted(activity: Activity) {
        moveUpToForeground()
    }

    override fun onActivityStarted(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) moveUpToForeground()
    }

    override fun onActivityPreResumed(activity: Activity) {
        moveToHigherState(LifecycleState.ACTIVE)
    }

    override fun onActivityResumed(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) moveToHigherState(LifecycleState.ACTIVE)
    }

    override fun onPause(owner: LifecycleOwner) {
        moveToLowerState(LifecycleState.FOREGROUNDED)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Activities are discounted when destroyed; activities merely stopped in the background
        // still count as open.
        --activityCount
        // The last activity went away after the process had already stopped, so onStop cannot
        // mark the app as closed any more.
        if (activityCount == 0 && !activity.isChangingConfigurations &&
            !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            wasAppClosed = true
            moveToLowerState(LifecycleState.CREATED)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Relies on onPause having already lowered the state to FOREGROUNDED. CREATED is then
        // reached through LAUNCHED, because each move may cross only one state.
        moveToLowerState(LifecycleState.LAUNCHED)
        // No live activities remain, so the next activity creation counts as a new launch.
        if (activityCount == 0) {
            wasAppClosed = true
            moveToLowerState(LifecycleState.CREATED)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        moveToLowerState(LifecycleState.INITIALIZED)
    }

    override fun onTrimMemory(level: Int) {
        appCallbacks.onTrimMemory(application, TrimMemoryLevel.fromLevel(level))
    }

    /**
     * LAUNCHED fires once per closed period, because the flag is cleared here and set again only
     * when the app closes.
     */
    private fun maybeOnLaunch() {
        if (wasAppClosed) {
            wasAppClosed = false
            moveToHigherState(LifecycleState.LAUNCHED)
        }
    }

    private fun moveUpToForeground() {
        // Non-strict because an activity starting while the app is already ACTIVE must be ignored
        // rather than rejected as a backward move.
        moveToHigherState(LifecycleState.FOREGROUNDED, strict = false)
    }

    private var wasAppClosed: Boolean = true

    private var activityCount: Int = 0
        set(value) {
            // Throws IllegalArgumentException if a destroy arrives without a counted create.
            require(value >= 0) { "Activity count cannot be negative" }
            field = value
        }

    /**
     * Runs after the properties above are initialized, so any lifecycle events replayed while the
     * observer is being added see valid values.
     */
    init {
        with(ProcessLifecycleOwner.get()) {
            lifecycle.addObserver(this@PlatformAppCallbacks)
        }
        with(application) {
            registerActivityLifecycleCallbacks(this@PlatformAppCallbacks)
            registerComponentCallbacks(this@PlatformAppCallbacks)
        }
    }
}
