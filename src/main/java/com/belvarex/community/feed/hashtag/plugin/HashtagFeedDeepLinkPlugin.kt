/*
 * Routes hashtag deep links. shouldRoute checks that the URI path, minus its last segment, equals
 * the configured hashtag feed path. getIntents then turns that segment into a topic screen intent.
 * An invalid tag falls back to the main activity's connect screen. When the link arrives before
 * the main activity, its intent is placed ahead of the topic intent.
 */
package com.belvarex.community.feed.hashtag.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

object HashtagFeedDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * matches() needs the whole segment to be 2 to 140 word characters, digits or the listed extra
     * characters, so a "#", space or punctuation fails.
     */
    private val validHashtagRegex by lazy {
        Regex("([\\w\\d\u00C4\u00E4\u00D6\u00F6\u00DC\u00FC\u00DF\u00C9\u00E9\u00C8\u00E8\u00C0\u00E0\u00C2\u00E2\u00CA\u00EA\u00D9\u00F9\u00CE\u00EE\u00D4\u00F4\u00DB\u00FB\u00CB\u00EB\u00CF\u00EF\u00E7\u00C7\u0152\u0153\u00E5\u00C5\u00D1\u00F1]{2,140})")
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent>? {
        // A URI with no path segments yields null, meaning no intents.
        return input.lastPathSegment?.let {
            // This return exits getIntents itself, not just the let block.
            if (!validHashtagRegex.matches(it)) {
                return arrayOf(getMainActivityIntent(context, ScreenId.connect))
            }

            val topicFeedIntent = TopicActivity.newIntent(context, it)

            if (isBeforeMainActivity.not()) {
                arrayOf(topicFeedIntent)
            } else {
                arrayOf(
                    getMainActivityIntent(context, ScreenId.connect),
                    topicFeedIntent
                )
            }
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val lastPathSegment = input.lastPathSegment
        // Strip the hashtag segment so only the feed's base path is compared
        val path = if (lastPathSegment != null) {
            // For "/feed/tag/abc" the segment "abc" is removed, giving "/feed/tag"; only the
            // last occurrence of "/abc" is removed.
            input.path?.let { p ->
                val i = p.lastIndexOf("/$lastPathSegment")
                // The +1 also drops the slash before the segment; if the segment is not found, the
                // path is kept as is.
                if (i >= 0) p.removeRange(i, i + lastPathSegment.length + 1) else p
            } ?: input.path
        } else {
            input.path
        }
        val deeplinkPath = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_hashtag_feed)
        // Case is ignored, so "/Feed/Tag/abc" still routes when the resource holds "/feed/tag".
        return path != null && path.equals(deeplinkPath, ignoreCase = true)
    }
}
