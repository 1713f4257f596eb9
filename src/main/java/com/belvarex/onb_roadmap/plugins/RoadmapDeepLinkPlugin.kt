/*
 * Deep-link route that opens the roadmap when an incoming URI path matches a string resource, and
 * then always returns a single RoadmapActivity intent.
 */
package com.belvarex.onb_roadmap.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.RoadmapActivity

object RoadmapDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A URI with no path yields null, which the elvis turns into false; the true argument
        // makes the match ignore case.
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_roadmap),
            true
        ) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> =
        arrayOf(RoadmapActivity.getIntent(context))
}
