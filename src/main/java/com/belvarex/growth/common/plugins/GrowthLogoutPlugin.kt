/*
 * On logout, drops the cached growth dependency graph so the next lookup builds a fresh one.
 */
package com.belvarex.growth.common.plugins

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.plugins.AndroidPlugin

class GrowthLogoutPlugin : LogoutPlugin() {

    override fun invoke(input: AndroidPlugin.Input<User>) {
        GrowthSingleton.logout()
    }

}
