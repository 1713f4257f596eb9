/*
 * Ties logout to the space module by dropping the cached content hub component, so later
 * injections get a new one.
 */
package com.belvarex.space.common.plugin

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.space.common.SpaceSingleton

class SpaceLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        SpaceSingleton.logout()
    }
}
