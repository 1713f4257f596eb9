/*
 * Shows a group's scheduled posts as a paged list driven by a Mavericks view model: `refresh`
 * dispatches a load action, and each state change reaches `invalidate`, which picks the loading,
 * loaded or error rendering. Paging state lives in `sinceId` and `noMoreItems`. The endless-scroll
 * listener passes `sinceId` to request the next page, while a plain `refresh` clears the adapter
 * and starts over. Posts handed in through the intent are rendered directly instead of loading the
 * first page. Results from the single-post screen edit or remove rows locally, while a result from
 * the create screen reloads everything.
 */
package com.belvarex.community.feed.group.scheduledposts.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.common.extensions.setAllOnClickListener
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.feed.group.scheduledposts.presentation.Action
import com.belvarex.community.feed.group.scheduledposts.presentation.ScheduledPostsViewModel
import com.belvarex.community.feed.group.scheduledposts.presentation.State
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation_util.getContext
import com.belvarex.foundation_util.startActivityForResult
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import javax.inject.Inject

/**
 * Displays all scheduled posts for the group extracted from [Group]
 */

class ScheduledPostsActivity : CommunityBaseActivity(), MavericksView, ScheduledPostsItem.Listener {

    /**
     * Set once a page comes back with no posts, which stops further endless-scroll loads until
     * `clear` resets it.
     */
    private var noMoreItems = false
    /**
     * Uuid of the last post shown, or null when no page has been added since the last `clear`. The
     * render methods use null to tell a first load (full-screen views) from a next-page load
     * (dialog over the list).
     */
    private var sinceId: String? = null
    /**
     * Held so the next-page dialog can be dismissed later and the reference dropped.
     */
    private var loadingFragment : LoadingFragment? = null

    /**
     * Both injected fields are filled by the component in `onCreate` and are only read from the
     * empty-state button's click listener.
     */
    @Inject
    internal lateinit var postUploadFactory: PostUploadFactory

    @Inject
    internal lateinit var postUploadManager: PostUploadManager

    private val list: RecyclerView by lazy { findViewById<RecyclerView>(R.id.list) }
    private val swipe: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe) }
    private val loading: View by lazy { findViewById<View>(R.id.loading) }
    private val error: androidx.constraintlayout.widget.Group by lazy { findViewById<androidx.constraintlayout.widget.Group>(R.id.error) }
    private val empty: androidx.constraintlayout.widget.Group by lazy { findViewById<androidx.constraintlayout.widget.Group>(R.id.empty) }
    private val emptyButton: Button by lazy { findViewById<Button>(R.id.empty_button) }

    private val adapter = ScheduledPostsAdapter()

    private val viewModel: ScheduledPostsViewModel by viewModel()

    /**
     * Read from the intent on first use; the `!!` makes the activity throw if it was started
     * without a `KEY_GROUP` extra, so callers should build the intent with `newIntent`.
     */
    private val group by lazy(LazyThreadSafetyMode.NONE) { intent.getParcelableExtra<Group>(KEY_GROUP)!!
    }
    companion object {
        fun startScheduledPostsActivity(lifecycleOwner: LifecycleOwner,group: Group, initialPosts: List<Post>?) {
            val intent = newIntent(lifecycleOwner.getContext(), group, initialPosts)
            // The caller gets this activity's result under request code 1015.
            lifecycleOwner.startActivityForResult(intent, 1015)
        }

        fun newIntent(context: Context, group: Group, initialPosts: List<Post>?): Intent {
            val intent = Intent(context, ScheduledPostsActivity::class.java)
            intent.putExtra(KEY_GROUP, group)
            // A null list stores a null array, so `onCreate` finds no initial posts and calls
            // `refresh`.
            intent.putExtra(KEY_INITIAL_POSTS, initialPosts?.toTypedArray())
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scheduled_posts_activity)
        // Injection runs before the views and listeners are set up, so the injected fields are
        // ready before any click can reach them.
        CommunitySingleton.getComponent(this).inject(this)
        initViews()
        initViewModel()
        // Elements that are not `Post` are dropped. A non-null but empty array still takes the
        // render path rather than `refresh`: `renderLoadedScheduledPosts(emptyList)` sets
        // `noMoreItems` and shows the empty state without a network load.
        val initialPosts = intent.getParcelableArrayExtra(KEY_INITIAL_POSTS)?.filterIsInstance<Post>()?.toTypedArray()
        initialPosts?.let {
            renderLoadedScheduledPosts(listOf(*it))
        } ?: refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of a single scheduled post screen
            1017 -> {
                data?.let {
                    // The single-post screen returns the post under "post_extra"; a null intent or
                    // a missing post leaves the list unchanged.
                    val dataPost = data.getParcelableExtra<Post>("post_extra")
                    dataPost?.let {
                        // `isDeleted` is compared with `true`, so a null flag counts as an edit
                        // and the row is replaced.
                        if (dataPost.isDeleted == true) {
                            removePost(dataPost)
                            checkEmpty()
                        } else {
                            editPost(dataPost)
                            checkEmpty()
                        }
                    }
                }
            }

            // Reloads from the first page whatever the result code, so a newly scheduled post
            // appears.
            CREATE_SCHEDULED_POST_CODE -> {
                refresh()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onScheduledPostClick(post: Post) {
        SingleScheduledPostActivity.startWith(this, post, group, 1017)
    }

    /**
     * A non-empty `sinceId` appends the next page after that post, while null or empty clears the
     * list and paging state first. If the group has no uuid, nothing is dispatched, so after a
     * clear the list stays blank with no state rendered.
     */
    fun refresh(sinceId: String? = null) {
        // If not performing "lazy load", then "restart load" from scratch.
        if (sinceId.isNullOrEmpty()) {
            clear()
        }

        val groupUuid = group.uuid
        groupUuid?.let {
            viewModel.dispatch(Action.LoadScheduledPosts(it, sinceId, 1))
        }
    }

    /**
     * A state that is none of `Loading`, `Success` or `Fail` (for example before the first load)
     * matches no branch and leaves the views as they are.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            when {
                state.loadedScheduledPosts is Loading -> renderLoadingScheduledPosts()
                // Null `posts` are treated as an empty page, which marks the end of paging.
                state.loadedScheduledPosts is Success -> renderLoadedScheduledPosts(state.loadedScheduledPosts.invoke().posts.orEmpty())
                state.loadedScheduledPosts is Fail -> renderErrorLoadingScheduledPosts()
            }
        }
    }

    private fun initViews() {
        list.addItemDecoration(ScheduledPostItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.ww520_8dp_rectangle),
                ContextCompat.getDrawable(this, R.drawable.ww520_1dp_rectangle)
        ))
        list.adapter = adapter
        swipe.setOnRefreshListener {
            refresh()
            // The swipe spinner is stopped at once; progress is then shown by the loading view or
            // dialog that `invalidate` renders.
            swipe.isRefreshing = false
        }
        val scrollListener = object : EndlessScrollListener() {
            override fun onLoadMore() {
                // Once an empty page has been seen, scrolling to the end no longer requests more.
                if (!noMoreItems) {
                    refresh(sinceId)
                }
            }
        }
        list.addOnScrollListener(scrollListener)
        error.setAllOnClickListener {
            refresh()
        }
        emptyButton.setOnClickListener {
            // This draft post only seeds the upload provider set below; the create screen is
            // opened with `CREATE_SCHEDULED_POST_CODE` so its result triggers a full `refresh`.
            val post = Post()
            post.type = Post.Type.TEXT
            post.groupId = group.uuid
            CreatePostActivity.start(this,CREATE_SCHEDULED_POST_CODE,false,null,true, group)
            postUploadManager.postUploadProvider = postUploadFactory.createPostUploadManager(post)
        }
    }

    private fun initViewModel() {
        // `UniqueOnly` keys the subscription by this id, and each emitted state schedules
        // `invalidate` through `postInvalidate`.
        viewModel.onEach(UniqueOnly("scheduled_posts")) {
            postInvalidate()
        }
    }

    private fun dismissLoadingFragment() {
        loadingFragment?.dismiss()
        loadingFragment = null
    }

    private fun showLoadingFragment() {
        loadingFragment = this.supportFragmentManager.showLoadingFragment()
    }

    private fun renderLoadingScheduledPosts() {
        // A non-null `sinceId` means earlier pages are on screen, so the list stays visible and a
        // dialog covers the next-page load.
        if (sinceId != null) {
            loading.isVisible = false
            list.isVisible = true
            error.isVisible = false
            empty.isVisible = false
            showLoadingFragment()
        } else {
            dismissLoadingFragment()
            loading.isVisible = true
            list.isVisible = false
            error.isVisible = false
            empty.isVisible = false
        }
    }

    private fun renderLoadedScheduledPosts(scheduledPosts: List<Post>) {
        loading.isVisible = false
        list.isVisible = true
        error.isVisible = false
        empty.isVisible = false
        dismissLoadingFragment()
        // Example: a page of 10 posts whose last uuid is "p10" sets `sinceId` to "p10", and the
        // next scroll loads after "p10". An empty page sets `noMoreItems` instead.
        if(scheduledPosts.isNotEmpty()) {
            adapter.addPosts(scheduledPosts,this)
            sinceId = scheduledPosts.last().uuid
        } else {
            noMoreItems = true
        }
        checkEmpty()
    }

    private fun renderErrorLoadingScheduledPosts() {
        // A failed next page keeps the posts already shown and only drops the dialog. A failed
        // first page shows the error group, and tapping it calls `refresh`.
        if (sinceId != null) {
            loading.isVisible = false
            list.isVisible = true
            error.isVisible = false
            empty.isVisible = false
            dismissLoadingFragment()
        } else {
            loading.isVisible = false
            list.isVisible = false
            error.isVisible = true
            empty.isVisible = false
            appBar.setExpanded(true)
        }
    }

    private fun renderEmptyState() {
        loading.isVisible = false
        list.isVisible = false
        error.isVisible = false
        empty.isVisible = true
        appBar.setExpanded(true)
    }

    /**
     * Resets the list and both paging fields, so the next load is treated as a first page.
     */
    private fun clear() {
        adapter.clear()
        sinceId = null
        noMoreItems = false
    }

    private fun editPost(post: Post) {
        adapter.updatePost(post,this)
    }

    private fun removePost(post: Post) {
        adapter.removePost(post,this)
    }

    /**
     * Only switches to the empty state; a non-empty adapter leaves the current views as they are.
     */
    private fun checkEmpty() {
        if(adapter.isEmpty()) {
            renderEmptyState()
        }
    }

}

/**
 * Top-level keys shared by `newIntent` and `onCreate`, so both sides of the intent use the same
 * names.
 */
const val KEY_GROUP = "group"
const val KEY_INITIAL_POSTS = "initial_posts"
const val CREATE_SCHEDULED_POST_CODE = 1018
