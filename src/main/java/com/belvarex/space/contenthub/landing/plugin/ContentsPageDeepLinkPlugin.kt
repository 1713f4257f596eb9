/*
 * Routes content-page deep links. shouldRoute accepts paths that start, ignoring case, with any of
 * six configured prefixes, or with the app-video prefix in the UK region only. getIntents takes
 * the text after the content-page route and hands it to whichever secondary-page activity the
 * feature flag selects. When the main activity isn't running yet, it puts the main-activity intent
 * first.
 */
package com.belvarex.space.contenthub.landing.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.networking.Region
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.ContentHubFeatures
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivity
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivityNew
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageIntentBuilder
import com.belvarex.space.contenthub.landing.ui.contentHub

class ContentsPageDeepLinkPlugin(
    private val currentRegion: Region
) : LoginPlugin.Route.DeepLink() {

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // The trailing slash is appended so the page id excludes it. For example, with a route of
        // "/x", the path "/X/abc" yields "abc".
        val routeString = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_content_page) + "/"
        // This prefix is separate from the prefixes checked in shouldRoute. A null path, or one
        // that doesn't start with it, hands an empty page id to the intent builder.
        val pageIdAndTab = if (input.path?.startsWith(routeString, ignoreCase = true) == true) {
            input.path?.drop(routeString.length)?.trim()?.toString().orEmpty()
        } else ""

        val intent = intentBuilderClass().getIntent(context, pageIdAndTab)

        // The main-activity intent opening the content-hub screen comes first, so it sits beneath
        // the page in the launched sequence.
        return if (isBeforeMainActivity) arrayOf(
            getMainActivityIntent(context, ScreenId.contentHub),
            intent
        ) else arrayOf(intent)
    }

    /**
     * The flag is read on every call, so a change applies to the next link handled.
     */
    fun intentBuilderClass(): ContentHubSecondaryPageIntentBuilder =
        if (ContentHubFeatures.LESSON_LIST_COMPLETIONS.isEnabled())
            ContentHubSecondaryPageActivityNew
        else ContentHubSecondaryPageActivity

    /**
     * Any prefix match is enough, compared ignoring case. A null path fails the prefix test and
     * can't pass the app-video check either.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path?.startsWithAnyOf(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_content_walktalks),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_content_coach_videos),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_content_weighing),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_content_essentials),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_content_onboarding_lessons),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_content_progress_not_perfection)
        ) == true || shouldRouteToAppVideo(context, input.path)
    }

    /**
     * Both conditions must hold: the region must be the United Kingdom and the path must start
     * with the app-video prefix, ignoring case. Outside the UK, such links are not routed here.
     */
    private fun shouldRouteToAppVideo(context: Context, path: String?): Boolean {
        return (currentRegion == Region.UNITED_KINGDOM && path
            ?.startsWith(
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.deeplink_content_app_video
                ),
                true
            ) == true)
    }

    /**
     * Returns true at the first prefix that matches, ignoring case. Returns false if none match or
     * no prefixes are given.
     */
    private fun String.startsWithAnyOf(vararg strings: String): Boolean {
        for (string in strings) {
            if (this.startsWith(string, true)) return true
        }
        return false
    }

}
