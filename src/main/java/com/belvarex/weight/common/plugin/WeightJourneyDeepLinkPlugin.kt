/*
 * Sends deep links whose path equals the weight-journey resource string, ignoring case, to the
 * main activity opened on the weight screen. In every case this single intent is the whole result.
 */
package com.belvarex.weight.common.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.weight
import com.belvarex.weight.R

class WeightJourneyDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean =
            input.path?.equals(context.getString(R.string.deeplink_weight_journey), true) == true

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> =
            arrayOf(getMainActivityIntent(context, ScreenId.weight))
}
