/*
 * On logout, clears the guidance queue repository, which is reached through the onboarding
 * component using the plugin input's context.
 */
package com.belvarex.contextualonboarding.plugin

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent

internal object GuidanceLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        val repository =
            PluginsOnboardingComponent(input.context).guidanceQueueRepository
        repository.clear()
    }
}
