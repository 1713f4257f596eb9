package com.belvarex.activity.plugins

import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

/**
 * Plugin to be called when logging out from the app.
 */
class ActivityLogoutPlugin : LogoutPlugin() {
    /**
     * Runs on logout and clears the activity module's cached state held in ActivitySingleton.
     */
    override fun invoke(input: AndroidPlugin.Input<User>) {
        ActivitySingleton.logout()
    }
}
