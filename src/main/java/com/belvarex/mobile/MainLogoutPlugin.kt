/*
 * Logout plugin that clears main-module state by calling MainSingleton.logout; the user input
 * passed in is ignored.
 */
package com.belvarex.mobile

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.mobile.main.di.MainSingleton
import com.belvarex.plugins.AndroidPlugin

class MainLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        MainSingleton.logout()
    }
}
