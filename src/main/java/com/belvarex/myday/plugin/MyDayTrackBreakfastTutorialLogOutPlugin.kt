/*
 * On logout, turns off the registered track-breakfast tutorial plugin, which then stays off until
 * its enable is called again.
 */
package com.belvarex.myday.plugin

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins

object MyDayTrackBreakfastTutorialLogOutPlugin : LogoutPlugin() {

    override fun invoke(input: AndroidPlugin.Input<User>) {
        Plugins.get(MyDayTrackBreakfastTutorialPlugin::class.java).disable()
    }
}
