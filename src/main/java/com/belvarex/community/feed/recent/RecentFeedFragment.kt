/*
 * Shows the newest posts of the Connect feed and lets the host put a post it has just made at the
 * top. Page requests, edits, blocks, deletions and follows go to the view model as actions, and
 * pages return through invalidate.
 */
package com.belvarex.community.feed.recent

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.feed.PostFeedFragment
import com.belvarex.community.feed.recent.presentation.Action
import com.belvarex.community.feed.recent.presentation.RecentFeedViewModel
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

/**
 * The Connect feed's newest posts (the New tab).
 */
class RecentFeedFragment : PostFeedFragment() {

    private val viewModel: RecentFeedViewModel by fragmentViewModel()

    override fun loadFeed(sinceId: String?, count: Int?) {
        // Unlike the other tabs, the requested count is passed on as LoadFeed's last field.
        viewModel.dispatch(Action.LoadFeed(sinceId, null, null, count))
    }

    /**
     * A post just made shows first.
     */
    fun handleNewPost(post: Post) {
        // Removing first keeps the post from appearing twice when a loaded page already holds it.
        posts.removeAll { it.uuid == post.uuid }
        posts.add(0, post)
        render()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val loaded = state.loadedFeed
        if (loaded is Success) showPage(loaded().posts)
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

    override fun onFollow(post: Post) {
        viewModel.dispatch(Action.FollowUser(post))
    }
}
