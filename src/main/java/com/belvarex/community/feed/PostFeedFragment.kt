package com.belvarex.community.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.community.feed.common.UserProfileClickHandler
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.post.presentation.views.items.PostPreviewSection
import com.belvarex.community.post.presentation.views.items.UserInfoItem
import com.belvarex.community.user.model.CommunityUser
import com.xwray.groupie.Group as ListGroup

/**
 * A feed of posts (the Connect tabs, a hashtag's, a group's and the video roll's). Posts come from the view model page by
 * page (the next page after the last post shown); a tap on a post opens its comments. Each feed says how its view model
 * loads a page and takes a post's edit, a member's block and a post's deletion.
 */
abstract class PostFeedFragment : ConnectBaseFragment(), MavericksView, CanScrollToTop, UserInfoItem.Listener {

    protected val posts = mutableListOf<Post>()
    private val sections = mutableMapOf<ListGroup, Post>()
    private var list: RecyclerView? = null

    var feedAdapter: FeedAdapter? = null
        private set

    /**
     * Asks the view model for the page after [sinceId] (the first page without it).
     */
    protected abstract fun loadFeed(sinceId: String?, count: Int?)

    protected abstract fun setEditPost(post: Post)

    protected abstract fun blockUser(user: CommunityUser)

    protected abstract fun deletePost(post: Post)

    protected open fun openReplies(post: Post) = ReplyActivity.startWith(this, post, null, null, 1002)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = FeedAdapter().also { feedAdapter = it }
        adapter.setOnItemClickListener { item, _ ->
            sections[adapter.getGroup(item)]?.let { openReplies(it) }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerInfiniteScrollListener(5) {
                override fun fetchMoreData(page: Int, totalItemsCount: Int): Boolean {
                    loadFeed(posts.lastOrNull()?.uuid, null)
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

    /**
     * Adds the posts of a page that are not shown yet.
     */
    protected fun showPage(page: List<Post>) {
        val shown = posts.map { it.uuid }.toSet()
        posts.addAll(page.filter { it.uuid !in shown })
        render()
    }

    fun removeGroupPosts(group: Group?) {
        group?.uuid?.let { uuid -> posts.removeAll { it.groupId == uuid } }
        render()
    }

    override fun smoothScrollToTop() {
        list?.smoothScrollToPosition(0)
    }

    /**
     * The rows above the posts (a group's header); none unless the feed gives some.
     */
    protected open val headerItems: List<ListGroup>
        get() = emptyList()

    protected fun render() {
        val adapter = feedAdapter ?: return
        sections.clear()
        val scope = view?.let { viewLifecycleOwner.lifecycleScope } ?: lifecycleScope
        adapter.update(headerItems + posts.map { post ->
            PostPreviewSection(post, analytics, post.groupId, true, this, post.isScheduled, scope)
                .also { sections[it] = post }
        })
    }

    override fun onUserClicked(user: CommunityUser) {
        (parentFragment as? UserProfileClickHandler ?: activity as? UserProfileClickHandler)?.onUserClicked(user)
    }

    override fun onPostEdit(post: Post) {
        setEditPost(post)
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
        blockUser(user)
    }

    override fun onPostDelete(post: Post) {
        posts.removeAll { it.uuid == post.uuid }
        render()
        deletePost(post)
    }

    override fun onPinPost(post: Post) {
        // Not offered on this feed.
    }

    override fun onUnpinPost(post: Post) {
        // Not offered on this feed.
    }

    override fun onFollow(post: Post) {
        // Not offered on this feed.
    }

    override fun showOptions(dialogFragment: DialogFragment) {
        dialogFragment.show(childFragmentManager, "options")
    }
}
