/*
 * Shows the Following tab's posts by turning the base feed's requests into view model actions.
 * Each page request, edit, block and deletion becomes one dispatched Action, and every state
 * change hands the loaded page back to showPage.
 */
package com.belvarex.community.feed.following

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.feed.PostFeedFragment
import com.belvarex.community.feed.following.presentation.Action
import com.belvarex.community.feed.following.presentation.FollowingFeedViewModel
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

/**
 * The posts of the members one follows (the Following tab).
 */
class FollowingFeedFragment : PostFeedFragment() {

    private val viewModel: FollowingFeedViewModel by fragmentViewModel()

    override fun loadFeed(sinceId: String?, count: Int?) {
        // Only the post to start after is passed on; the count that refreshData receives is not
        // forwarded.
        viewModel.dispatch(Action.LoadFeed(sinceId, null, null, null))
    }

    override fun invalidate() = withState(viewModel) { state ->
        val loaded = state.loadedFeed
        // invalidate may run again with the same Success page, but showPage skips posts whose uuid
        // is already shown, so a repeat adds nothing.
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
}
