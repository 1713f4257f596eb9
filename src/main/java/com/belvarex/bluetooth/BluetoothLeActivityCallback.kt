/*
 * Records the last lifecycle event of every activity and uses it to decide when the shared
 * BluetoothLe instance is bound, started and torn down. When an activity newly resumes, the old
 * bindings are cleared. The result manager, scope, system services and permission checker of that
 * ComponentActivity are then registered, and service intents start if the process is foreground.
 * When a stop or destroy leaves no activity created or resumed, bindings are cleared, service
 * intents stopped and devices disconnected. BluetoothLe.init must have run before any of these
 * callbacks fire.
 */
package com.belvarex.bluetooth

import android.app.Activity
import android.app.ActivityManager
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.lifecycleScope

import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks

class BluetoothLeActivityCallback : FragmentManager.FragmentLifecycleCallbacks(),
    SimpleActivityLifecycleCallbacks {

    /**
     * Keyed by activity instance; an entry is removed when its activity is destroyed.
     */
    private var activityEventMap: MutableMap<Activity, Lifecycle.Event> = mutableMapOf()

    private val bluetoothLe: BluetoothLe
        get() = BluetoothLe.getInstance()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        activityEventMap[activity] = ON_CREATE
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        val lastLifecycle = activityEventMap[activity]
        val newLifecycle = ON_RESUME
        // Skipped when the activity is already recorded as resumed, so a repeated resume does not
        // rebind. Non-ComponentActivity instances are still recorded below.
        if (lastLifecycle != newLifecycle) {
            //the activity resumed
            if (activity is ComponentActivity) {
                clear()
                registerWithActivity(activity)
                if (appIsForegrounded()) {
                    bluetoothLe.startServiceIntents()
                }
            }
        }
        activityEventMap[activity] = newLifecycle
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        activityEventMap[activity] = ON_PAUSE
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        activityEventMap[activity] = ON_STOP
        // Paused and stopped activities count as background. For example, if A is stopped and B is
        // paused, there are zero resumed and zero created entries, so Bluetooth stops. If B were
        // resumed, the count is 1 and nothing stops.
        if (isAppBackGrounded()) {
            stopBluetoothLe()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityEventMap.remove(activity)
        if (isAppBackGrounded()) {
            stopBluetoothLe()
        }
        super.onActivityDestroyed(activity)
    }

    private fun stopBluetoothLe() {
        this.clear()
        bluetoothLe.stopServiceIntents()
        bluetoothLe.disconnectDevices()
    }

    private fun registerWithActivity(
        activity: ComponentActivity,
    ) {
        val bluetoothLe = this.bluetoothLe
        bluetoothLe.registerResultManager.register(activity)
        bluetoothLe.setLifeCycleScopeProvider(activity.lifecycleScope)
        bluetoothLe.setSystemServiceProvider(activity)
        bluetoothLe.setPermissionChecker(activity)
    }

    private fun clear() {
        bluetoothLe.registerResultManager.unregister()
        bluetoothLe.clear()
    }

    private fun isAppBackGrounded() =
        count(activityEventMap, ON_RESUME) == 0 && count(activityEventMap, ON_CREATE) == 0

    /**
     * getMyMemoryState fills the info for this process; lower importance values mean more
     * foreground, so only a value at or below IMPORTANCE_FOREGROUND passes.
     */
    private fun appIsForegrounded() = ActivityManager.RunningAppProcessInfo().let {
        ActivityManager.getMyMemoryState(it)
        it.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * Returns the number of entries whose recorded event equals the given one, and 0 for an empty
     * map.
     */
    private fun count(map: Map<Activity, Lifecycle.Event>, event: Lifecycle.Event) =
        if (map.isEmpty()) 0 else map.filter {
            it.value == event
        }.count()

}
