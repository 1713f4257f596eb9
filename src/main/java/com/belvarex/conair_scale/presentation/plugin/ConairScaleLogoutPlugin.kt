/*
 * Signals logout to the scale code by pushing false into the login plugin's shared flow, using
 * tryEmit so the call never suspends.
 */
package com.belvarex.conair_scale.presentation.plugin

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

object ConairScaleLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        ConairScaleLoginPlugin.isLoggedInFlow.tryEmit(false)
    }
}
