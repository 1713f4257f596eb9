package com.belvarex.community.feed.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.community.feed.CanScrollToTop
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.feed.common.UserProfileClickHandler
import com.belvarex.community.feed.recent.presentation.Action
import com.belvarex.community.feed.recent.presentation.RecentFeedViewModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.post.presentation.views.items.PostPreviewSection
import com.belvarex.community.post.presentation.views.items.UserInfoItem
import com.belvarex.community.user.model.CommunityUser
import com.xwray.groupie.Group as ListGroup

/**
 * The Connect feed's newest posts (the New tab). Posts come from the view model page by page (the next page after the last post
 * shown); a tap on a post opens its comments.
 */
class RecentFeedFragment : ConnectBaseFragment(), MavericksView, CanScrollToTop, UserInfoItem.Listener {

    private val viewModel: RecentFeedViewModel by fragmentViewModel()
    private val posts = mutableListOf<Post>()
    private val sections = mutableMapOf<ListGroup, Post>()
    private var list: RecyclerView? = null

    var feedAdapter: FeedAdapter? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = FeedAdapter().also { feedAdapter = it }
        adapter.setOnItemClickListener { item, _ ->
            sections[adapter.getGroup(item)]?.let { ReplyActivity.startWith(this, it, null, null, 1002) }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerInfiniteScrollListener(5) {
                override fun fetchMoreData(page: Int, totalItemsCount: Int): Boolean {
                    loadFeed(posts.lastOrNull()?.uuid)
                    return true
                }
            })
        }.also { list = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData(null, null)
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    /**
     * Without a post to start after, the feed starts again from its newest post.
     */
    fun refreshData(sinceId: String?, count: Int?) {
        if (sinceId == null) {
            posts.clear()
            render()
        }
        loadFeed(sinceId, count)
    }

    private fun loadFeed(sinceId: String?, count: Int? = null) {
        viewModel.dispatch(Action.LoadFeed(sinceId, null, null, count))
    }

    /**
     * A post just made shows first.
     */
    fun handleNewPost(post: Post) {
        posts.removeAll { it.uuid == post.uuid }
        posts.add(0, post)
        render()
    }

    fun removeGroupPosts(group: Group?) {
        group?.uuid?.let { uuid -> posts.removeAll { it.groupId == uuid } }
        render()
    }

    override fun smoothScrollToTop() {
        list?.smoothScrollToPosition(0)
    }

    override fun invalidate() = withState(viewModel) { state ->
        val loaded = state.loadedFeed
        if (loaded is Success) {
            val shown = posts.map { it.uuid }.toSet()
            posts.addAll(loaded().posts.filter { it.uuid !in shown })
            render()
        }
    }

    private fun render() {
        val adapter = feedAdapter ?: return
        sections.clear()
        val scope = view?.let { viewLifecycleOwner.lifecycleScope } ?: lifecycleScope
        adapter.update(posts.map { post ->
            PostPreviewSection(post, analytics, post.groupId, true, this, post.isScheduled, scope)
                .also { sections[it] = post }
        })
    }

    override fun onUserClicked(user: CommunityUser) {
        (parentFragment as? UserProfileClickHandler ?: activity as? UserProfileClickHandler)?.onUserClicked(user)
    }

    override fun onPostEdit(post: Post) {
        viewModel.dispatch(Action.SetEditPost(post))
        EditPostActivity.startActivity(this)
    }

    override fun onPostReport(post: Post) {
        startActivityForResult(ReportPostActivity.newIntent(requireContext(), post), 1009)
    }

    override fun onUserReport(user: CommunityUser) {
        // Members are reported from their profile.
    }

    override fun onUserBlock(user: CommunityUser) {
        posts.removeAll { it.user.uuid == user.uuid }
        render()
        viewModel.dispatch(Action.BlockUser(user))
    }

    override fun onPostDelete(post: Post) {
        posts.removeAll { it.uuid == post.uuid }
        render()
        viewModel.dispatch(Action.DeletePost(post.uuid))
    }

    override fun onPinPost(post: Post) {
        // Not offered on this feed.
    }

    override fun onUnpinPost(post: Post) {
        // Not offered on this feed.
    }

    override fun onFollow(post: Post) {
        viewModel.dispatch(Action.FollowUser(post))
    }

    override fun showOptions(dialogFragment: DialogFragment) {
        dialogFragment.show(childFragmentManager, "options")
    }
}
