package com.belvarex.community.common.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

object ConnectDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

  override fun shouldRoute(
    context: Context,
    input: Uri
  ): Boolean {
    // Exact, case-sensitive match of the whole path against either feed path; extra segments do
    // not route.
    return input.path == `$InternalALPlugin`.getStringNoDefaultValue(
        context,
        R.string.deeplink_connect_feed_path
    ) || input.path == `$InternalALPlugin`.getStringNoDefaultValue(
        context,
        R.string.deeplink_connect_feed_path_compat
    )
  }

  override suspend fun getIntents(
    context: Context,
    input: Uri,
    isBeforeMainActivity: Boolean
  ): Array<Intent>? {
    // Always opens the main activity on the connect tab, whatever isBeforeMainActivity is.
    return arrayOf(LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.connect))
  }
}
