package com.belvarex.community.common.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

object CommunityPostDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

  override suspend fun getIntents(
    context: Context,
    input: Uri,
    isBeforeMainActivity: Boolean
  ): Array<Intent>? {
    // The last path segment is taken as the post id; a URI without one yields no intents.
    val id = input.lastPathSegment ?: return null
    val postIntent = SinglePostActivity.newIntent(context, id, null, null)
    // Before the main activity exists, its connect-tab intent is placed ahead of the post intent.
    return if (isBeforeMainActivity) {
      arrayOf(
          LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.connect),
          postIntent
      )
    } else {
      arrayOf(postIntent)
    }
  }

  override fun shouldRoute(
    context: Context,
    input: Uri
  ): Boolean {
    // Strips "/<id>" so only the base path is compared, e.g. "/a/b/123" becomes "/a/b".
    val postPath = input.run {
      lastPathSegment?.let { postId ->
        path?.replace("/$postId", "") ?: path
      } ?: path
    }

    // Case-insensitive match against either configured post path.
    return postPath.equals(
        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_community_post_path),
        true
    ) || postPath.equals(
        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_community_post_path_compat),
        true
    )
  }
}
