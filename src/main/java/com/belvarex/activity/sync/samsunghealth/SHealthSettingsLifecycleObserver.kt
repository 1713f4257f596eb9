/*
 * Keeps a settings switch in step with the Samsung Health connection for as long as the owning
 * lifecycle lives. On create it registers a permission-change receiver with the local broadcast
 * manager. On each resume it syncs the switch again, and on destroy it unregisters that same
 * receiver.
 */
package com.belvarex.activity.sync.samsunghealth

import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.SwitchPreferenceCompat

class SHealthSettingsLifecycleObserver(
    private val wwsHealthManager: WWSHealthManager,
    private val sHealthPreference: SwitchPreferenceCompat
) : LifecycleObserver {

    /**
     * A single receiver instance is kept so that the unregister in onDestroy matches the register
     * in onCreate.
     */
    private val permissionReceiver =
        SHealthPermissionChangeBroadcastReceiver(
            wwsHealthManager
        )

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        //listen for Samsung Health permission changes.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.belnovel.mobile.shealth.permission_change")
        LocalBroadcastManager.getInstance(wwsHealthManager.context)
            .registerReceiver(permissionReceiver, intentFilter)
    }

    /**
     * This runs on every resume, so changes made in Samsung Health while the screen was hidden
     * show up on return. Nothing updates while the manager is uninitialized, because
     * syncSubscriptions returns early then.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        //sync samsung health preference states.
        wwsHealthManager.syncSHealthPreference(sHealthPreference)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        //make sure receiver is unregistered.
        LocalBroadcastManager.getInstance(wwsHealthManager.context)
            .unregisterReceiver(permissionReceiver)
    }
}
