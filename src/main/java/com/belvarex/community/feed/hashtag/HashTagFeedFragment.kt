/*
 * Shows the posts that carry one hashtag, either across the community or inside one group. It
 * dispatches the view model's hashtag actions and takes each loaded page back from the state in
 * invalidate. Following a post's author is handled here, while the base feed leaves it empty.
 */
package com.belvarex.community.feed.hashtag

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.feed.PostFeedFragment
import com.belvarex.community.feed.hashtag.presentation.Action
import com.belvarex.community.feed.hashtag.presentation.HashTagViewModel
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

/**
 * The posts of a hashtag (arg_topic_tag), in a group when arg_topic_tag_group_id is given.
 */
class HashTagFeedFragment : PostFeedFragment() {

    private val viewModel: HashTagViewModel by fragmentViewModel()
    private val hashTag: String by lazy { arguments?.getString("arg_topic_tag").orEmpty() }
    private val groupId: String? by lazy { arguments?.getString("arg_topic_tag_group_id") }

    override fun loadFeed(sinceId: String?, count: Int?) {
        // A group id selects the group variant of the request; without one, the community-wide
        // hashtag feed is requested. In both cases the count argument is not forwarded.
        viewModel.dispatch(groupId?.let { Action.LoadGroupFeedForHashTag(it, hashTag, sinceId, null) }
                ?: Action.LoadFeedForHashTag(hashTag, sinceId, null))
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
