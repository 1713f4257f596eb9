/*
 * On logout, starts cache clearing for two weight repositories in the app-wide coroutine scope,
 * then resets WeightSingleton. The WeightRepository used here is the one in the glp1 net package.
 */
package com.belvarex.weight.common.plugin

import com.belvarex.appcallbacks.getAppScope
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getBaseApplication
import com.belvarex.glp1.weight.net.WeightRepository
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.weight.common.WeightSingleton
import kotlinx.coroutines.launch

class WeightLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        getBaseApplication(input.context).getAppScope().launch {
            WeightRepository(getBaseApplication(input.context)).clearCache()
            WeightStatsRepository(getBaseApplication(input.context)).clearCache()
        }
        // This runs right away and does not wait for the launched cache clears, so it may finish
        // before they do.
        WeightSingleton.logout()
    }
}
