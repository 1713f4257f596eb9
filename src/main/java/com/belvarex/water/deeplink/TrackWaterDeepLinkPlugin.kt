/*
 * Routes a second path string to the same tracker activity as TrackWaterBDSDeepLinkPlugin, and
 * returns its intents in the same order.
 */
package com.belvarex.water.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.water.R
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerBDSActivity

object TrackWaterDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The comparison ignores case, and a null path gives false instead of a match.
        return input.path?.equals(context.getString(R.string.deeplink_track_water), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val trackWaterIntent = WaterTrackerBDSActivity.getIntent(context)
        // Returns two intents, main activity then tracker, only before the main activity;
        // otherwise it returns the tracker intent alone.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), trackWaterIntent)
        } else {
            arrayOf(trackWaterIntent)
        }
    }
}
