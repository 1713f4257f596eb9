/*
 * Routes deep links whose path starts with the menopause food guidance string to that activity.
 * The shouldRoute method decides whether a URI matches, and getIntents builds the activity stack
 * to launch.
 */
package com.belvarex.myday.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belvarex.activity.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.myday.ui.MenopauseFoodGuidanceActivity

/**
 * LoginPlugin deep link plugin for the Menopause Food Guidance content page.
 */

object MenopauseFoodGuidancePlugin : LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val intent = MenopauseFoodGuidanceActivity.newIntent(context)
        // If routing happens before the main activity, its intent is placed ahead of the guidance
        // screen's intent in the returned array.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), intent)
        } else {
            arrayOf(intent)
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A URI with no path is never routed here.
        val path = input.path ?: return false
        val menopauseFoodGuidanceScheme = context.getString(R.string.deeplink_menopause_food_guidance)
        // This is a case-insensitive prefix check, so longer paths that begin with the configured
        // string also match.
        return path.startsWith(menopauseFoodGuidanceScheme, true)
    }
}
