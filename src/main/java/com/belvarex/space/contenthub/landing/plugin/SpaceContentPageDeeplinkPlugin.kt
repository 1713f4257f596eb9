/*
 * Routes space media deep links to SpaceMediaLoaderActivity. Paths starting with the media route,
 * ignoring case, are accepted, and the remainder becomes the card id. A source=external query
 * marks the link as external.
 */
package com.belvarex.space.contenthub.landing.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.space.R
import com.belvarex.space.common.ui.SpaceMediaLoaderActivity
import com.belvarex.space.contenthub.landing.ui.contentHub

object SpaceContentPageDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val routeString = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_space_media_content)
        // No slash is appended to the route here, so any separator after the prefix stays in the
        // card id. A non-matching path gives an empty id.
        val spaceCardId = if (input.path?.startsWith(routeString, ignoreCase = true) == true) {
            input.path?.drop(routeString.length)?.trim()?.toString().orEmpty()
        } else ""

        // A case-insensitive substring test on the raw query string. A null query counts as
        // internal.
        val isInternal = !(input.query?.contains("source=external", true) ?: false)

        val intent = SpaceMediaLoaderActivity.getIntent(context, spaceCardId, isInternal)

        // External links always get the content-hub main-activity intent first, even when the app
        // is already running.
        return if (isBeforeMainActivity || !isInternal) {
            arrayOf(
                getMainActivityIntent(context, ScreenId.contentHub),
                intent
            )
        } else arrayOf(intent)
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path?.startsWith(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_space_media_content),
            true
        ) ?: false
    }

}
