/*
 * Blocking plugin base whose input is AndroidPlugin.Input of User, returning Unit.
 */
package com.belvarex.foundation.auth.plugin

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugin

abstract class LogoutPlugin : Plugin.Blocking<AndroidPlugin.Input<User>, Unit>()
