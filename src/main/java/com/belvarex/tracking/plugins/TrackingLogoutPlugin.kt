/*
 * Clears tracking state on logout by passing each logout plugin call on to the tracking singleton.
 */
package com.belvarex.tracking.plugins

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.tracking.dagger.TrackingSingleton

class TrackingLogoutPlugin : LogoutPlugin() {
    /**
     * The user carried in the input is never read.
     */
    override fun invoke(input: AndroidPlugin.Input<User>) {
        TrackingSingleton.logout()
    }
}
