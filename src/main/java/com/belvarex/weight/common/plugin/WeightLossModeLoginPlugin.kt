/*
 * During login sync, starts a coroutine in the caller's scope that has WeightLossModeModalManager
 * store, for the logged-in user, whether its modal should be displayed. The returned Job lets the
 * caller wait for or cancel that work.
 */
package com.belvarex.weight.common.plugin

import android.content.Context
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeightLossModeLoginPlugin(private val weightLossModeModalManager: WeightLossModeModalManager) : LoginPlugin.Sync() {
    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            weightLossModeModalManager.storeIfWeShouldDisplayModal(input)
        }
    }
}
