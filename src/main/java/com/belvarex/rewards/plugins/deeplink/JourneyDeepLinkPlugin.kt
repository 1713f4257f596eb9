/*
 * Deep-link route that opens the journey screen of the main activity. A link matches only when the
 * global tracking experiment is off and the URI path equals one of two configured path strings,
 * ignoring case.
 */
package com.belvarex.rewards.plugins.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.rewards.R

internal object JourneyDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        if (GlobalTrackingExperiment.isEnabled(context)) return false
        // A null path makes both comparisons null, so the route does not match.
        return input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_journey_path), true) == true ||
            input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_journey_path_compat), true) == true
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> =
        Companion.getMainActivityIntent(context, ScreenId.journey).let {
            // Before the main activity exists, a plain main-activity intent is placed first so the
            // journey screen opens on top of it.
            if (isBeforeMainActivity) {
                arrayOf(
                    Companion.getMainActivityIntent(context),
                    it
                )
            } else {
                arrayOf(it)
            }
        }
}
