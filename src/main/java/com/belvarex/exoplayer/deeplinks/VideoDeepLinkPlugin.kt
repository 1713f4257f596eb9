/*
 * Deep-link route that claims Uris whose path begins with /deeplink/video-player and turns them
 * into the intents that open the video player. The player configuration comes from the Uri's query
 * parameters through getIntentConfig.
 */
package com.belvarex.exoplayer.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.exoplayer.activity.WWExoVideoActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay

object VideoDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * The prefix match ignores case, and a Uri with no path is never routed here.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path?.startsWith("/deeplink/video-player", true) ?: false

    override suspend fun getIntents(
            context: Context,
            input: Uri,
            isBeforeMainActivity: Boolean
    ): Array<Intent>? {
        val videoPlayerIntent = WWExoVideoActivity.getIntent(context, input.getIntentConfig())

        // Before the main activity exists, its intent at the myDay screen is placed ahead of the
        // player intent; otherwise only the player intent is returned.
        return when (isBeforeMainActivity) {
            true -> {
                arrayOf(
                    getMainActivityIntent(context, ScreenId.myDay),
                    videoPlayerIntent
                )
            }
            else -> {
                arrayOf(videoPlayerIntent)
            }
        }
    }
}
