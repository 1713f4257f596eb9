/*
 * Sends a deep link to the food calculator screen when its path matches a configured string
 * resource. shouldRoute decides whether the link applies, then getIntents builds the intents to
 * launch, adding the main screen's intent only when the link arrives before it is open.
 */
package com.belvarex.food.calculator

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.food.R
import com.belvarex.foundation.auth.plugin.LoginPlugin

object CalculatorDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The path comparison ignores case, and a link with no path gives null, which compares as
        // false.
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_create_food),
            true
        ) == true
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent>? =
        BDSTrackingActivity.getIntentToCalculator(context).let { intent ->
            if (isBeforeMainActivity) {
                // The main activity intent comes first, ahead of the calculator intent.
                arrayOf(
                    getMainActivityIntent(context),
                    intent
                )
            } else {
                arrayOf(intent)
            }
        }
}
