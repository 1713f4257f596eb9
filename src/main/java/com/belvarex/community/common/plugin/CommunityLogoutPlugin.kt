package com.belvarex.community.common.plugin

import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.store.ConnectTempStore
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

class CommunityLogoutPlugin : LogoutPlugin() {

  /**
   * Clears the temporary store for this context, then logs out of CommunitySingleton.
   */
  override fun invoke(input: AndroidPlugin.Input<User>) {
    ConnectTempStore(input.context).clear()
    CommunitySingleton.logout()
  }
}
