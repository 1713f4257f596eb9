/*
 * Clears the cached settings component on logout, so the next getMainComponent call builds a new
 * one from the current app component.
 */
package com.belvarex.mobile.settings

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.mobile.settings.di.MainSettingsSingleton
import com.belvarex.plugins.AndroidPlugin

object MainSettingsLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        MainSettingsSingleton.logout()
    }
}
