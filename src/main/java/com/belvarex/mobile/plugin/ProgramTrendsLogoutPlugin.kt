/*
 * On logout, launches a coroutine in the application scope that clears the program trends
 * repository cache. invoke therefore returns without waiting for the clear to finish.
 */
package com.belvarex.mobile.plugin

import com.belvarex.appcallbacks.getAppScope
import com.belvarex.datamanager.programtrends.repository.ProgramTrendsRepository
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getBaseApplication
import com.belvarex.plugins.AndroidPlugin
import kotlinx.coroutines.launch

object ProgramTrendsLogoutPlugin : LogoutPlugin() {
    override operator fun invoke(input: AndroidPlugin.Input<User>) {
        input.context.getBaseApplication().getAppScope().launch {
            ProgramTrendsRepository(input.context.getBaseApplication()).clearCache()
        }
    }
}
