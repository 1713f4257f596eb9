/*
 * Routes URIs whose path contains the video roll deep link string, ignoring case, to
 * ConnectVideosActivity, passing along the last path segment; a URI without a path is not routed.
 */
package com.belvarex.community.feed.videoroll.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.community.R
import com.belvarex.community.feed.videoroll.ConnectVideosActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

object VideoRollDeepLink : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path?.contains(context.getString(R.string.deeplink_video_roll), true) ?: false
    }

    /**
     * isBeforeMainActivity is not used; the result is always a single intent.
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return getIntents(context, input)
    }

    private fun getIntents(context: Context, uri: Uri): Array<Intent> {
        return arrayOf(ConnectVideosActivity.getIntent(context, uri.lastPathSegment))
    }
}
