/*
 * Routes deep links whose path matches a string resource (ignoring case) to the provider sync
 * screen, passing the providerId query parameter along. shouldRoute checks a shared on/off flag
 * and the path. getIntents then builds the intents, putting the main activity first when
 * isBeforeMainActivity is true.
 */
package com.belvarex.connected_devices.presentation.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.connected_devices.presentation.R
import com.belvarex.foundation.auth.plugin.LoginPlugin

public object ConnectedProvidersDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
  /**
   * Shared process-wide because this is an object; after setEnabled(false), shouldRoute rejects
   * every link.
   */
  private var isEnabled = true

  public fun setEnabled(isEnabled: Boolean) {
    this.isEnabled = isEnabled
  }

  override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
    // A missing providerId is passed on as an empty string rather than null.
    val providerId = input.getQueryParameter("providerId") ?: ""
    val intent = HtsProviderSyncActivity.getIntent(context, providerId)

    return if (isBeforeMainActivity) arrayOf(context.getMainActivityIntent(), intent) else arrayOf(intent)
  }

  override fun shouldRoute(context: Context, input: Uri): Boolean {
    if (!isEnabled) return false
    return input.path?.equals(context.getString(R.string.deep_link_connected_devices), ignoreCase = true) == true
  }
}
