/*
 * On logout, calls FoodSingleton.logout and then resets TempPreferencesManager for the context
 * carried in the plugin input.
 */
package com.belvarex.food.common.plugins

import com.belvarex.food.FoodSingleton
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.plugins.AndroidPlugin

class FoodLogoutPlugin: LogoutPlugin() {
    override operator fun invoke(input: AndroidPlugin.Input<User>) {
        FoodSingleton.logout()
        TempPreferencesManager.reset(input.context)
    }
}
