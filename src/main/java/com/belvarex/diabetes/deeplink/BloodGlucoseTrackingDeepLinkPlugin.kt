/*
 * Routes two deep-link paths to the blood glucose tracking screen. shouldRoute accepts either
 * path, and getIntents builds the tracking intent, marking the global-tracking path with a
 * half-sheet extra. It puts a main-activity intent on the myDay screen ahead of it when the main
 * activity has not been reached yet.
 */
package com.belvarex.diabetes.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.diabetes.R
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay

object BloodGlucoseTrackingDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The first path is matched ignoring case and the second exactly; a null path never equals
        // the resource strings, so it gives false.
        return input.path.equals(
            context.getString(R.string.deeplink_track_blood_glucose), true
        )
                || input.path.equals(
            context.getString(
                R.string.deeplink_track_blood_glucose_global_tracking
            )
        )
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean,
    ): Array<Intent> {
        val bloodSugarTrackingIntent = BloodSugarTrackingActivity.getIntent(context)
        // The match is case-sensitive, as in shouldRoute, so only the exact global-tracking path
        // gets the extra.
        if (input.path.equals(
                context.getString(
                    R.string.deeplink_track_blood_glucose_global_tracking
                )
            )
        ) {
            // Tracking flow started from global tracking
            bloodSugarTrackingIntent.putExtra(
                "ShouldShowHalfSheet",
                true,
            )
        }

        // Before the main activity, two intents are returned with the myDay main-activity intent
        // first; otherwise the tracking intent alone is returned.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context, ScreenId.myDay), bloodSugarTrackingIntent)
        } else {
            arrayOf(bloodSugarTrackingIntent)
        }
    }
}
