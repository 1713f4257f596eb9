/*
 * Settings store named networking_settings, read and written by Env.Provider.
 */
package com.belvarex.networking

import com.russhwolf.settings.Settings

object NetworkingSettings : Settings by SettingsFactory.create("networking_settings")
