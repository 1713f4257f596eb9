/*
 * Deep-link route that opens HtsProviderSyncActivity when the link path matches one of two string
 * resources. If routing happens before the main activity exists, a main-activity intent for the
 * myDay screen is placed ahead of the sync intent.
 */
package com.belvarex.activity.sync

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay

object ConnectDeviceDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
  override fun shouldRoute(context: Context, input: Uri): Boolean {
    // Each match ignores case, and a null path makes both checks false, so the link is not routed.
    return input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_connect_device), true) == true
        || input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_connect_device_compat), true) == true
  }

  override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {

    val htsProviderSyncIntent = Intent().setClass(context, HtsProviderSyncActivity::class.java)
    // With isBeforeMainActivity true there are two intents, main screen first and sync screen
    // second; otherwise the array holds only the sync intent.
    return if (isBeforeMainActivity)
      arrayOf(getMainActivityIntent(context, ScreenId.myDay), htsProviderSyncIntent) else arrayOf(htsProviderSyncIntent)
  }


}
