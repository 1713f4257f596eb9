/*
 * Loads the video roll and shows it page by page. loadFeed dispatches a load action keyed on the
 * opening post's uuid, the paging cursor and an optional group uuid. invalidate runs on each state
 * change and shows the loaded posts once the request has succeeded. Edit, block and delete
 * requests are passed to the view model as actions, and replies open in a separate activity
 * started for a result.
 */
package com.belvarex.community.feed.videoroll

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.feed.PostFeedFragment
import com.belvarex.community.feed.videoroll.presentation.Action
import com.belvarex.community.feed.videoroll.presentation.VideoFeedViewModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.analytics.studio.VideoRollAnalytics
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.exoplayer.player.presentation.list.ExoPlayableViewHolder
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView
import javax.inject.Inject

// Empty when the layout manager is missing or a child is not attached to it
val WWExoRecyclerView.visiblePlayables: List<ExoPlayableViewHolder>
    get() {
        return buildList {
            for (i in 0 until childCount) {
                // A missing child ends the whole getter with an empty list, discarding any holders
                // already collected, rather than returning part of the list.
                val child = layoutManager?.getChildAt(i) ?: return emptyList()
                (getChildViewHolder(child) as? ExoPlayableViewHolder)?.let {
                    add(it)
                }
            }
        }
    }

/**
 * The video roll: the video posts after the post it was opened on (post_extra), in its group when one is given.
 */
class VideoFeedFragment : PostFeedFragment() {

    private val viewModel: VideoFeedViewModel by fragmentViewModel()
    private val rootPost: Post? by lazy { activity?.intent?.getParcelableExtra("post_extra") }
    private val groupUuid: String? by lazy { activity?.intent?.getStringExtra("group_uuid") }

    @Inject
    lateinit var videoRollAnalytics: VideoRollAnalytics

    override fun loadFeed(sinceId: String?, count: Int?) {
        // With no opening post, an empty uuid is sent.
        viewModel.dispatch(Action.LoadVideoFeed(rootPost?.uuid.orEmpty(), sinceId, groupUuid))
    }

    override fun invalidate() = withState(viewModel) { state ->
        val loaded = state.loadedFeed
        if (loaded is Success) {
            // While posts is still empty, the opening post is placed first so it leads the roll.
            // The filter on the next line keeps it from showing a second time when the loaded page
            // also contains it.
            if (posts.isEmpty()) rootPost?.let { posts.add(it) }
            showPage(loaded().posts.filter { it.uuid != rootPost?.uuid })
        }
    }

    override fun setEditPost(post: Post) {
        viewModel.dispatch(Action.SetEditPost(post))
    }

    override fun blockUser(user: CommunityUser) {
        viewModel.dispatch(Action.BlockUser(user))
    }

    override fun deletePost(post: Post) {
        viewModel.dispatch(Action.DeletePost(post.uuid))
    }

    override fun openReplies(post: Post) =
        VideoRollReplyActivity.startWith(this, post, activity?.intent?.getParcelableExtra<Group>("extra_key_group"), 1002)
}
