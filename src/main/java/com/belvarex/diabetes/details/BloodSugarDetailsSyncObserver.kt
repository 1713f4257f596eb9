/*
 * Keeps one observer that collects HTS sync info and resets the connect-device card's dismissed
 * flag to false whenever an emission reports the device connected. Collection starts in the
 * constructor on an IO-dispatcher scope that nothing cancels, so it runs for as long as the flow
 * keeps emitting.
 */
package com.belvarex.diabetes.details

import com.belvarex.activity.healthtrackingservice.sync.HTSSyncLoginPlugin
import com.belvarex.diabetes.extensions.setConnectDeviceCardDismissed
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BloodSugarDetailsSyncObserver private constructor(private val userPreferencesManager: UserPreferencesManager) {
    init {
        CoroutineScope(Dispatchers.IO).launch {
            HTSSyncLoginPlugin.htsSyncIfoFlow.collect {
                if(it.isAbbottConnected) {
                    userPreferencesManager.setConnectDeviceCardDismissed(false)
                }
            }
        }
    }

    companion object {
        private var bloodSugarDetailsSyncObserver: BloodSugarDetailsSyncObserver? = null
        fun init(userPreferencesManager: UserPreferencesManager) {
            // After the first call, later calls do nothing, and any preferences manager they pass
            // is ignored.
            if(bloodSugarDetailsSyncObserver == null)
                bloodSugarDetailsSyncObserver = BloodSugarDetailsSyncObserver(userPreferencesManager)
        }
    }
}
