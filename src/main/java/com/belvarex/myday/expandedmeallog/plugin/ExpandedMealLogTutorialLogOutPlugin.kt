/*
 * On logout, turns off the expanded meal log tutorial plugin so its coach mark stays hidden until
 * enable is called again.
 */
package com.belvarex.myday.expandedmeallog.plugin

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins

object ExpandedMealLogTutorialLogOutPlugin : LogoutPlugin() {
    override operator fun invoke(input: AndroidPlugin.Input<User>) {
        Plugins.get(ExpandedMealLogTutorialPlugin::class.java).disable()
    }
}
