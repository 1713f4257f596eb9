/*
 * Routes deep links whose path matches the mini-post string resource. getIntents stores the link's
 * flag and post id in the shared MiniPostData object and opens the main activity on the connect
 * screen, so code that reads MiniPostData sees these values only after getIntents has run.
 */
package com.belvarex.community.connect.minipost

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.connect.minipost.domain.MiniPostData
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

object ConnectPostDeepLinkPlugin: LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The deep link path is matched case-insensitively
        return input.path?.equals(
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_mini_post),
                true
        ) ?: false
    }

    /**
     * Overwrites both MiniPostData fields on every call. A missing isFromMiniPost query reads as
     * false and a missing postUuid becomes null. isBeforeMainActivity is not used, so exactly one
     * intent is returned.
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        MiniPostData.isFromMiniPost = input.getBooleanQueryParameter(IS_FROM_MINI_POST_QUERY, false)
        MiniPostData.postUuid = input.getQueryParameter(POST_UUID_QUERY)
        return arrayOf(getMainActivityIntent(context, ScreenId.connect))
    }

    private const val IS_FROM_MINI_POST_QUERY = "isFromMiniPost"
    private const val POST_UUID_QUERY = "postUuid"
}
