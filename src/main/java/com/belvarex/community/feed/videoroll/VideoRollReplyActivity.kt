/*
 * A reply screen for video roll posts that adds analytics on top of the base reply activity.
 * Dependencies are injected right after the base onCreate. Each submitted comment and each
 * retrieved comment page is then reported for the current post. The companion starts it from a
 * fragment for a result, passing the post and an optional group as intent extras.
 */
package com.belvarex.community.feed.videoroll

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.analytics.studio.VideoRollAnalytics
import javax.inject.Inject

class VideoRollReplyActivity : ReplyActivity() {

    @Inject
    lateinit var videoRollAnalytics: VideoRollAnalytics

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate. Reading videoRollAnalytics before this line would
        // throw, because it is lateinit.
        CommunitySingleton.getComponent(this).inject(this)
    }

    override fun onCommentCreated() {
        super.onCommentCreated()
        // Nothing is tracked when there is no post.
        post?.let { videoRollAnalytics.trackCommentSubmitted(it) }
    }

    override fun onCommentsRetrieved(page: Int) {
        super.onCommentsRetrieved(page)
        // The page number from the base class is passed through with the post.
        post?.let { videoRollAnalytics.trackCommentsEntered(it, page) }
    }

    companion object {
        fun startWith(fragment: Fragment, post: Post, group: Group?, requestCode: Int) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(getIntent(context, post, group), requestCode)
        }

        private fun getIntent(context: Context, post: Post, group: Group?): Intent {
            // The group is stored under extra_key_group even when it is null.
            return Intent(context, VideoRollReplyActivity::class.java).putExtra(
                "comment_post_extra",
                post
            ).putExtra(
                "extra_key_group",
                group
            )
        }
    }


}
