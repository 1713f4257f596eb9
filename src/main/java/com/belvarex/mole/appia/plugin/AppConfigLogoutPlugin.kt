/*
 * On logout, resets the cached app configuration and then the screen plugin registry; the
 * signed-out user in the input is never read.
 */
package com.belvarex.mole.appia.plugin

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.mole.MoleScreenPlugin
import com.belvarex.mole.appia.AppConfigProvider
import com.belvarex.plugins.AndroidPlugin

class AppConfigLogoutPlugin(private val appConfigProvider: AppConfigProvider) :
  LogoutPlugin() {

  override fun invoke(input: AndroidPlugin.Input<User>) {
    appConfigProvider.reset()
    MoleScreenPlugin.Registry.reset()
  }
}
