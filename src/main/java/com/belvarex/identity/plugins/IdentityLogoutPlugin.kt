/*
 * Marks, on logout, that the next login must post a fresh last-login timestamp to the identity
 * service.
 */
package com.belvarex.identity.plugins

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.identity.data.IdentityPreferences
import com.belvarex.identity.di.IdentityComponent
import com.belvarex.plugins.AndroidPlugin
import javax.inject.Inject

internal class IdentityLogoutPlugin : LogoutPlugin() {

    @Inject internal lateinit var preferences: IdentityPreferences

    override operator fun invoke(input: AndroidPlugin.Input<User>) {
        // Fills the lateinit preferences field before it is written.
        IdentityComponent.getComponent(input.context).inject(this)

        preferences.shouldPostLoginTimestamp = true
    }
}
