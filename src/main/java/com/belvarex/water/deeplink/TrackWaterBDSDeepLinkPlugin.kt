/*
 * Deep-link route that opens the water tracker screen when the URI path matches a string resource.
 */
package com.belvarex.water.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.water.R
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerBDSActivity

object TrackWaterBDSDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The comparison ignores case, and a URI with no path gives false.
        return input.getPath()?.equals(context.getString(R.string.deeplink_water_tracker_bds), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val trackWaterIntent = WaterTrackerBDSActivity.getIntent(context)
        
        // Before the main activity exists, the main activity intent comes first in the array,
        // ahead of the tracker intent; otherwise only the tracker intent is returned.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), trackWaterIntent)
        } else {
            arrayOf(trackWaterIntent)
        }
    }
}
