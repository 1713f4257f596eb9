/*
 * When the user logs out, drops the cached food search component so the next lookup builds a fresh
 * one.
 */
package com.belvarex.search.dagger

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

class FoodSearchLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        FoodSearchSingleton.logout()
    }
}
