/*
 * Routes the studio finder deep link, matched by exact path ignoring case, to the intent that
 * StudioFinderApi builds for the current user's GLP setting. When isBeforeMainActivity is true, a
 * plain main-activity intent is placed first.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.crm.meetings.StudioFinderApi
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mobile.R

object StudioFinderDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path != null &&
                input.path.equals(context.getString(R.string.deeplink_studio_finder_ww101), true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // getUserBlocking is called from within this suspend function. If there is no user, the
        // finder is built with isGlpEnabled set to false.
        val user = context.getAppComponent().userManager().getUserBlocking()
        val isGlpUser = user != null && user.isGlpEnabled()
        val studioFinderIntent =
            StudioFinderApi(context, isGlpEnabled = isGlpUser).getStudioFinderIntent()

        return if (isBeforeMainActivity) {
            arrayOf(
                LoginPlugin.Route.DeepLink.getMainActivityIntent(context),
                studioFinderIntent
            )
        } else {
            arrayOf(studioFinderIntent)
        }
    }
}
