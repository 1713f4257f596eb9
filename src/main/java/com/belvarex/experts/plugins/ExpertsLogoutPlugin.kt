/*
 * Logout hook that logs out the shared coaching client, obtained from the plugin input's context,
 * when a user logs out.
 */
package com.belvarex.experts.plugins

import com.belvarex.experts.client.CoachingClient
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

class ExpertsLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        CoachingClient.getSharedInstance(input.context).logout()
    }
}
