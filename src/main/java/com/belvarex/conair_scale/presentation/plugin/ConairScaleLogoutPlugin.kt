package com.belvarex.conair_scale.presentation.plugin

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

object ConairScaleLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        // tryEmit on a flow with no buffer only succeeds when no subscriber must be waited on;
        // otherwise false is dropped.
        ConairScaleLoginPlugin.isLoggedInFlow.tryEmit(false)
    }
}
