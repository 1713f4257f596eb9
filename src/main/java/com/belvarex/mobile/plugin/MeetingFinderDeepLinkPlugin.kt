/*
 * A deep-link route that matches the studio finder path and opens a finder screen. shouldRoute
 * decides the match. getIntents picks the screen by feature flag and, when the link arrives before
 * the main activity, places the main activity intent ahead of it.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.crm.meetings.MeetingFinderApi
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mobile.R
import com.belvarex.workshopfinder.feature.WorkshopFinderFeature
import com.belvarex.workshopfinder.presentation.ui.activities.WorkshopFinderActivity

object MeetingFinderDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(
        context: Context,
        input: Uri
    ): Boolean {
        // The path must equal the string resource, ignoring case. A URI with no path returns
        // false.
        return input.path
            ?.equals(context.getString(R.string.deeplink_studio_finder), ignoreCase = true) ?: false
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val workshopFinderIntent = when {
            // Uses the native workshop finder when its feature is enabled, and otherwise the
            // intent supplied by MeetingFinderApi.
            isEnabled(WorkshopFinderFeature.NATIVE_WORKSHOP_FINDER) -> WorkshopFinderActivity.getIntent(context)
            else -> MeetingFinderApi(context).getMeetingFinderIntent()
        }

        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), workshopFinderIntent)
        } else {
            arrayOf(workshopFinderIntent)
        }
    }
}
