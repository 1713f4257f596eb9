/*
 * Completes the share flow after a post is submitted. It can first add one to the stored user's
 * post count. It then builds a connect-feed action intent carrying a "post_bundle". Depending on
 * the flag, it either starts that intent and finishes the activity, or finishes with RESULT_OK and
 * hands the intent back as the result.
 */
package com.belvarex.community.connect.posting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belvarex.community.R
import com.belvarex.community.connect.post.postmanager.PostUploadManager
import com.belvarex.community.connect.profile.store.CommunityUserStore

class OnPostSharedHelper(private val activity: SharePostActivity, private val postUploadManager: PostUploadManager) {
    fun onPostShared(shouldIncrementPostCount: Boolean, shouldRedirectToConnectFeed: Boolean) {
        if (shouldIncrementPostCount) {
            increaseStoredPostNumber()
        }
        val returnIntent = getReturnIntent()
        if (shouldRedirectToConnectFeed) {
            activity.startActivity(returnIntent)
            activity.finish()
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
        } else {
            activity.finish(Activity.RESULT_OK, returnIntent)
        }
    }

    private fun increaseStoredPostNumber() {
        val store = CommunityUserStore(activity)
        // When no user is stored, nothing is written and the count stays as it was.
        store.readUser()?.let {
            it.totalPosts = it.totalPosts.toInt() + 1
            store.writeUser(it)
        }
    }

    private fun getReturnIntent(): Intent {
        val returnIntent = Intent("com.belvarex.mobile.ACTION_CONNECT_FEED")
        val bundle = Bundle()
        // Only a non-video post is parceled in. A video post or a null post leaves
        // "create_post_extra" out, but the redirect flag below is set either way.
        postUploadManager.post?.let { post ->
            if (!post.isVideoType) {
                bundle.putParcelable("create_post_extra", post)
            }
        }
        bundle.putBoolean("redirect_to_connect_extra", true)
        returnIntent.putExtra("post_bundle", bundle)
        return returnIntent
    }
}
