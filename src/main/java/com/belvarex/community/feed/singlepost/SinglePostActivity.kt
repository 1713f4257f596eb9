/*
 * Shows one community post as a single section in a feed list and passes interactions from its
 * item views to the feed adapter, the Mavericks view model, or other screens. The launching intent
 * supplies either a full post, which is drawn at once, or a uuid, which is sent to the view model
 * as a LoadPost action. Every state change calls postInvalidate, and invalidate then draws loaded
 * posts, edit requests, new replies and poll votes. Results from the edit, reply, profile, report
 * and video screens are merged back into the adapter. finish returns the latest post to the
 * caller, marked deleted if it was removed, along with any blocked-user uuid.
 */
package com.belvarex.community.feed.singlepost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.connect.profile.extensions.isSelf
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.community.databinding.EmptyRecyclerLayoutLegacyBinding
import com.belvarex.community.feed.PostSnackbar
import com.belvarex.community.feed.reactions.ReactionsCategoryActivity
import com.belvarex.community.feed.singlepost.presentation.Action
import com.belvarex.community.feed.singlepost.presentation.SinglePostViewModel
import com.belvarex.community.feed.singlepost.presentation.State
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.videoroll.ConnectVideosActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.community.post.presentation.FirstTimeLikePostHelper
import com.belvarex.community.post.presentation.analytics.PostAnalytics
import com.belvarex.community.post.presentation.extensions.likeAnimationFromRootView
import com.belvarex.community.post.presentation.views.items.PostActionsItem
import com.belvarex.community.post.presentation.views.items.PostInlineReplyItem
import com.belvarex.community.post.presentation.views.items.PostItemDecoration
import com.belvarex.community.post.presentation.views.items.PostPollOptionItem
import com.belvarex.community.post.presentation.views.items.PostReactionsItem
import com.belvarex.community.post.presentation.views.items.PostSection
import com.belvarex.community.post.presentation.views.items.PostTextItem
import com.belvarex.community.post.presentation.views.items.PostVideoItem
import com.belvarex.community.post.presentation.views.items.ReplyPreviewItem
import com.belvarex.community.post.presentation.views.items.UserInfoItem
import com.belvarex.community.post.presentation.views.listener.PostDoubleTapLikeListener
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.exoplayer.player.presentation.list.PlayerSelector
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState
import com.belvarex.postmanager.PostUploadManager
import javax.inject.Inject

/**
 * Implements the listeners for every item type in the post section, so composePostViewSection can
 * pass this activity nine times into PostSection.
 */
class SinglePostActivity :
    CommunityBaseActivity(),
    HasAnalytics,
    MavericksView,
    UserInfoItem.Listener,
    PostTextItem.Listener,
    PostActionsItem.Listener,
    PostDoubleTapLikeListener,
    PostInlineReplyItem.Listener,
    PostReactionsItem.Listener,
    ReplyPreviewItem.Listener,
    PostPollOptionItem.Listener,
    PostVideoItem.Listener {

    /**
     * Assigned in onCreate. The lazy members that read it, such as emptyStateHelper, must not be
     * touched before then.
     */
    private lateinit var binding: EmptyRecyclerLayoutLegacyBinding

    @Inject
    lateinit var communityUserManager: CommunityUserManager

    @Inject
    lateinit var postUploadManager: PostUploadManager

    /**
     * Holds the post most recently edited, deleted or received as already deleted. finish returns
     * it under SINGLE_POST_EXTRA. If none of those happened it stays null, and the caller gets a
     * null extra.
     */
    private var post: Post? = null

    private val feedAdapter = FeedAdapter()

    /**
     * Main-thread handler for the delayed poll updates. onDestroy removes all of its pending
     * callbacks, so none of them touch the views after the activity is destroyed.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Lazy because binding.emptyView does not exist until onCreate inflates the layout.
     */
    private val emptyStateHelper by lazy { EmptyStateHelper(this, binding.emptyView) }

    /**
     * Resolved on first use, which comes after injection in onCreate. It can be null, and then
     * userUuid is null too.
     */
    private val communityUser by lazy {
        communityUserManager.getCommunityUser()
    }

    private val userUuid by lazy {
        communityUser?.uuid
    }

    private val firstTimeLikePostHelper by lazy {
        FirstTimeLikePostHelper(appComponent.userPreferencesManager())
    }

    private val viewModel: SinglePostViewModel by viewModel()

    /**
     * Registered at construction, because the Activity Result API needs launchers registered
     * before the activity starts. Modified posts are applied only when the result is OK and
     * connectivity is at least INTERNET_UNVALIDATED. A missing extra, or one that is not a map, is
     * skipped by the safe cast.
     */
    private val videoFeedLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK && networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED) {
            (activityResult.data?.getSerializableExtra("posts_update_extra") as? Map<String, Post>)?.let { modifiedPosts ->
                feedAdapter.updateModifiedPosts(modifiedPosts)
            }
        }
    }

    override val analytics: Analytics
        get() = getBaseApplication().appComponent.analytics()

    override val screenName: ScreenName
        get() = ScreenName("connect:single_post_stream")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmptyRecyclerLayoutLegacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before initViews, which passes communityUserManager to
        // ConnectSettingsPreferences. Reading the lateinit field before injection would throw.
        CommunitySingleton.getComponent(application).inject(this)
        initViews()
        // Each view model state change schedules invalidate, so the renderers below follow the
        // state without being called directly.
        viewModel.onEach {
            postInvalidate()
        }
        // Runs last, because it fills feedAdapter, which initViews has just attached to the list.
        receivePost()
    }

    override fun onStop() {
        // Dispatched on every stop, before the base class handles onStop.
        viewModel.dispatch(Action.CleanState)
        super.onStop()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, or that carry no data, are dropped for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // Post edited
            1001 -> {
                // Scheduled posts go through updateScheduledPost and all others through
                // updatePostContent. The edited post is also stored so that finish hands the new
                // version back to the caller.
                data.getParcelableExtra<Post?>("post_extra")?.let { editedPost ->
                    if (editedPost.isScheduled) {
                        feedAdapter.updateScheduledPost(editedPost)
                    } else if (!editedPost.isScheduled) {
                        feedAdapter.updatePostContent(editedPost)
                    }
                    post = editedPost
                }
                // Queued even when the result holds no post_extra.
                PendingSnackbar(R.string.post_saved).scope(this).queue()
            }
            // Returned from the replies screen
            1002 -> {
                data.getParcelableExtra<Post?>("comment_post_extra")?.let { post ->
                    feedAdapter.updatePostReplyCountAndPreviews(post)
                }
                removeBlockedUsersContent(data)
            }
            // Returned from a user profile
            1004 -> {
                // Forwards the profile screen's whole result intent. It calls super.finish
                // directly, because this class's finish override would replace that result with
                // one that only carries the post.
                if (!data.extras?.getString("uuid_blocked_from_profile_extra", "").isNullOrBlank()) {
                    // A user was blocked from the Profile screen, so we propagate results, and finish activity
                    setResult(RESULT_OK, data)
                    super.finish()
                    return
                }
                data.getParcelableExtra<CommunityUser?>("connect_user_change")?.let { userUpdated ->
                    feedAdapter.updatePostUser(userUpdated)
                }

                removeBlockedUsersContent(data)
            }
            // Post reported
            1009 -> {
                // A reported post leaves the list first, then the user may be asked whether to
                // block its author.
                data.getParcelableExtra<Post?>("post_extra")?.let { post ->
                    feedAdapter.removePost(post)
                    blockAuthorOfPost(post, data)
                }
            }
        }
    }

    private fun removeBlockedUsersContent(data: Intent) {
        // A missing or blank uuid leaves the list unchanged. Otherwise every post by that user is
        // removed.
        data.extras?.getString("uuid_blocked_from_profile_extra", "").takeIf { !it.isNullOrBlank() }?.let { userUuid ->
            feedAdapter.removeUserPosts(userUuid)
        }
    }

    /**
     * Always sets RESULT_OK. The blocked-user uuid is copied from this activity's own launching
     * intent, not from any child result.
     */
    override fun finish() {
        val dataIntent = Intent().apply {
            putExtra(SINGLE_POST_EXTRA, post)
        }.apply {
            // If the user blocks another user viewing a certain profile, the blocked users data should be propagated to allow the previous screen remove the blocked profiles content
            intent?.takeIf { it.hasExtra("uuid_blocked_from_profile_extra") }?.also {
                putExtra("uuid_blocked_from_profile_extra", intent?.getStringExtra("uuid_blocked_from_profile_extra"))
            }
        }
        setResult(Activity.RESULT_OK, dataIntent)
        super.finish()
    }

    override fun onCommentFocus(hasFocus: Boolean) {
    }

    override fun openAnchorReply(post: Post, reply: Reply) {
        // Uses request code 1002, so the reply screen's result updates the reply count and
        // previews in onActivityResult.
        ReplyActivity.startWith(this, post, reply.uuid, reply.parentUuid, null, 1002)
    }

    override fun onUserClicked(user: CommunityUser) {
        // Both branches end in navigateToConnectProfile, so own and other profiles open the same
        // screen with request code 1004.
        if (communityUserManager.isSelf(user)) {
            onOwnUserProfileClicked(user)
        } else {
            navigateToConnectProfile(user)
        }
    }

    override fun showOptions(fragment: DialogFragment) {
        fragment.show(supportFragmentManager, "Action Dialogue")
    }

    override fun onUserBlock(user: CommunityUser) {
        // Removes the user's posts locally before dispatching the block, so the list changes
        // without waiting for the view model.
        feedAdapter.removeUserPosts(user.uuid)
        viewModel.dispatch(Action.BlockUser(user))
    }

    override fun onUserReport(user: CommunityUser) {
        TODO("Not yet implemented")
    }

    override fun onFollow(post: Post) {
    }

    override fun onPostReport(post: Post) {
        // Request code 1009 routes the result to the report branch, which removes the post and may
        // offer to block its author.
        startActivityForResult(ReportPostActivity.newIntent(this, post), 1009)
    }

    override fun onPostEdit(post: Post) {
        // The edit screen opens only after state.setEditPost becomes Success, in
        // renderSetEditPost.
        viewModel.dispatch(Action.SetEditPost(post))
    }

    override fun onPinPost(post: Post) {
    }

    override fun onUnpinPost(post: Post) {
    }

    /**
     * Tells the view model to delete the post, removes it from the list, and marks the same
     * instance deleted so finish reports the deletion. On this screen the post is normally the
     * only item, so the adapter is then empty and the activity closes.
     */
    override fun onPostDelete(post: Post) {
        viewModel.dispatch(Action.DeletePost(post.uuid))
        feedAdapter.removePost(post)
        Toast.makeText(this, R.string.community_deleted_message, Toast.LENGTH_SHORT).show()
        post.isDeleted = true
        this.post = post
        if (feedAdapter.isEmpty()) {
            finish()
        }
    }

    override fun onDoubleTapToLike(post: Post, yPosition: Float) {
        val lottieAnimationView = LottieAnimationView(this)
        // Plays the like animation at the tap's y position on the root view. The like itself goes
        // through likePost, which does nothing if the post already has a reaction, so a double tap
        // never removes one.
        lottieAnimationView.likeAnimationFromRootView(binding.rootView, this, yPosition)
        likePost(post)
    }

    override fun onDoubleTapToLike(post: Post) {
        likePost(post)
    }

    /**
     * The adapter is updated first, then analytics are tracked from the post's reaction. isUpdate
     * sends UpdateReaction. Otherwise LikePost carries true when the post now has a reaction and
     * false when it has none.
     */
    override fun onLikePost(post: Post, isUpdate: Boolean) {
        feedAdapter.updatePostReaction(post)
        likedPost(post)
        if (isUpdate) {
            viewModel.dispatch(Action.UpdateReaction(post))
        } else if (!isUpdate) {
            viewModel.dispatch(Action.LikePost(post, post.userReactionType.isNotNull()))
        }
    }

    override fun onSaveBookmark(post: Post, saved: Boolean) {
        if (saved) {
            viewModel.dispatch(Action.SaveBookmark(post))
            // The snackbar gets a flag for whether connectivity is at least INTERNET_UNVALIDATED.
            PostSnackbar.showSnackbar(
                networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED,
                binding.swipeRefreshLayout
            ).scope(this)
        } else {
            viewModel.dispatch(Action.DeleteBookmark(post))
        }
    }

    override fun openReplies(post: Post) {
        ReplyActivity.startWith(this, post, null, null, null, 1002)
    }

    override fun onShowReactions(feedReaction: DialogFragment) {
        feedReaction.show(supportFragmentManager, "Reaction Dialogue")
    }

    override fun onUnlikePost(post: Post) {
        feedAdapter.deleteReaction(post)
    }

    override fun openCategoryReactions(post: Post) {
        ReactionsCategoryActivity.startWith(this, post)
    }

    override fun onClickCommentSection(post: Post) {
        ReplyActivity.startWith(this, post, null, null, null, 1002)
    }

    override fun commentSubmitted(comment: String, post: Post) {
        viewModel.dispatch(Action.Reply(post.uuid, comment))
    }

    /**
     * Only marks the chosen option in the adapter. The vote reaches the view model separately,
     * through onVote.
     */
    override fun onSelect(pollOptionId: String, postId: String) {
        feedAdapter.updatePollOption(pollOptionId, postId)
    }

    override fun onVote(pollOptionId: String, postId: String) {
        viewModel.dispatch(Action.Vote(pollOptionId, postId))
    }

    override fun openVideoWorld(post: Post?, group: Group?, resumePosition: Long, groupUuid: String?, videoWorldOptions: ActivityOptionsCompat) {
        ConnectVideosActivity.launchForResult(this, videoFeedLauncher, post, group, resumePosition, groupUuid, videoWorldOptions)
    }

    /**
     * Runs after every state emission. Each renderer acts only on the states it matches and
     * ignores the rest, such as Loading or Uninitialized.
     */
    override fun invalidate() = withState(viewModel) {
        it.loadedPost.let(::renderLoadPost)
        it.setEditPost.let(::renderSetEditPost)
        it.createdReply.let(::renderCreateReply)
        it.voted.let(::renderVotePoll)
    }

    private fun initViews() {
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@SinglePostActivity)
            adapter = feedAdapter
            addItemDecoration(PostItemDecoration())
            setBackgroundColor(ContextCompat.getColor(this@SinglePostActivity, R.color.ww520))
            visibility = View.VISIBLE
            // No item animator is set, so adapter updates appear without change animations.
            itemAnimator = null
        }
        // The shimmer is hidden at once, because content comes from the intent or from a later
        // load, not from this loading view.
        binding.streamShimmerLayout.hide()
        // When autoplay is off in connect settings, PlayerSelector.NONE means no video in the list
        // is picked to play.
        if (!ConnectSettingsPreferences(this, communityUserManager).isAutoPlayEnabled) binding.list.playerSelector = PlayerSelector.NONE
        setupSwipeRefreshLayout()
    }

    private fun setupSwipeRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            setProgressBackgroundColorSchemeResource(R.color.ww110)
            setColorSchemeResources(R.color.ww500)
            // Pull to refresh goes through loadPost, which prefers the post already in the
            // adapter.
            setOnRefreshListener { loadPost() }
        }
    }

    /**
     * Refresh reloads the post currently shown. If the adapter is empty, the post the screen was
     * opened with is loaded; with none, the spinner stops and the empty or offline state is shown.
     */
    private fun loadPost() {
        (feedAdapter.getFirstPost()?.uuid
            ?: intent?.extras?.getString(POST_UUID_EXTRA)
            ?: intent?.extras?.getParcelable<Post>(SINGLE_POST_EXTRA)?.uuid)
            ?.let { viewModel.dispatch(Action.LoadPost(it, 1)) }
            ?: run {
                binding.swipeRefreshLayout.isRefreshing = false
                hideShowEmptyState(null)
            }
    }

    private fun renderLoadPost(state: Async<State.LoadedPost>) {
        when (state) {
            is Success -> renderLoadedPost(state().post)
            is Fail -> renderError()
            else -> Unit
        }
    }

    private fun renderSetEditPost(state: Async<State.SetEditPost>) = when (state) {
        is Success -> renderSetEditPost()
        else -> Unit
    }

    private fun renderCreateReply(state: Async<State.CreatedReply>) = when (state) {
        is Success -> renderCreateReply(state().reply, state().postId)
        else -> Unit
    }

    private fun renderVotePoll(state: State.Vote) {
        when (state) {
            is State.Vote.Voting -> renderVoting(state.postId)
            is State.Vote.Error -> renderErrorVote(state.pollOptionId, state.postId)
            is State.Vote.Voted -> renderVoted(state.poll, state.postId)
            else -> Unit
        }
    }

    /**
     * Clears the list and adds one freshly built section, so the loaded copy replaces anything the
     * adapter held, including local edits.
     */
    private fun renderLoadedPost(post: Post) {
        binding.swipeRefreshLayout.isRefreshing = false
        with(feedAdapter) {
            clearItems()
            addPosts(listOf(composePostViewSection(post)))
        }
        hideShowEmptyState(post)
    }

    private fun renderSetEditPost() {
        EditPostActivity.startActivity(this)
    }

    private fun renderVoting(postId: String) {
        // The list background changes while voting. renderVoted and renderErrorVote set it back to
        // appBackground 2000 ms later.
        binding.list.setBackgroundResource(R.color.contentBackground)
        feedAdapter.showVoteLoadingState(postId)
    }

    /**
     * The poll result appears 1500 ms after Voted arrives, and the background resets at 2000 ms,
     * so the result shows before the background changes back. With a null poll only the background
     * reset runs.
     */
    private fun renderVoted(poll: Poll?, postId: String) = handler.run {
        postDelayed(
            {
                poll?.let { feedAdapter.updatePollResult(postId, poll) }
            },
            1500L
        )
        postDelayed({ binding.list.setBackgroundResource(R.color.appBackground) }, 2000L)
    }

    private fun renderCreateReply(reply: Reply, postId: String) = feedAdapter.addInlineReply(reply, postId)

    private fun renderError() {
        binding.swipeRefreshLayout.isRefreshing = false
        hideShowEmptyState(null)
    }

    private fun renderErrorVote(pollOptionId: String, postId: String) = handler.run {
        // Uses the same timing as renderVoted: the error at 1500 ms and the background at 2000 ms.
        postDelayed({ feedAdapter.showPollVoteError(postId, pollOptionId) }, 1500L)
        postDelayed({ binding.list.setBackgroundResource(R.color.appBackground) }, 2000L)
    }

    private fun receivePost() {
        val singlePost = intent?.extras?.getParcelable<Post>(SINGLE_POST_EXTRA)
        // A uuid extra wins over the parceled post's own uuid. A poll with uuid p and no uuid
        // extra gives postUuid p.
        val postUuid = intent?.extras?.getString(POST_UUID_EXTRA) ?: singlePost?.uuid
        when {
            // A non-poll post is drawn straight from the intent without loading. A poll falls
            // through to the LoadPost branch, so its data comes from the view model. With neither
            // a post nor a uuid, nothing is dispatched and the list stays empty.
            singlePost != null && !singlePost.isPoll -> {
                if (singlePost.isDeleted == false) {
                    feedAdapter.clearItems()
                    feedAdapter.addPosts(listOf(composePostViewSection(singlePost)))
                } else {
                    // A post received as already deleted is stored before finishing, so the caller
                    // gets it back through finish.
                    post = singlePost
                    finish()
                }
            }
            postUuid != null -> viewModel.dispatch(Action.LoadPost(postUuid, 1))
        }
    }

    /**
     * The ownership flag compares the author's uuid with the current user's. A null current user
     * means the two are compared against null. Coroutines started by the section use
     * lifecycleScope and end with the activity.
     */
    private fun composePostViewSection(post: Post): PostSection = PostSection(
        false,
        post,
        this,
        this,
        this,
        this,
        this,
        this,
        this,
        this,
        this,
        "post",
        analytics,
        firstTimeLikePostHelper,
        post.user.uuid == userUuid,
        communityUser,
        coroutineScope = lifecycleScope
    )

    private fun hideShowEmptyState(post: Post?) {
        // Offline always shows the no-connection state, whatever the list holds. Online, the empty
        // state depends only on whether the adapter is empty.
        if (networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED) {
            if (feedAdapter.isEmpty()) {
                emptyStateHelper.showPostEmptyState()
            } else {
                emptyStateHelper.hideEmptyState()
            }
        } else {
            emptyStateHelper.showNoConnectionState()
        }
    }

    private fun blockAuthorOfPost(post: Post, data: Intent) {
        // Acts only when the report screen returned block_user set to true. Posts are removed and
        // the block dispatched only after the user confirms the dialog.
        if (data.getBooleanExtra("block_user", false)) {
            this.confirm(
                getString(R.string.community_block_title),
                getString(R.string.block_member_popup_description),
                getString(R.string.community_block_block_button),
                getString(R.string.community_post_action_cancel),
                { _, _ ->
                    feedAdapter.removeUserPosts(post.user.uuid)
                    viewModel.dispatch(Action.BlockUser(post.user))
                }
            )
        }
    }

    private fun onOwnUserProfileClicked(user: CommunityUser) {
        navigateToConnectProfile(user)
    }

    /**
     * Request code 1004 sends the profile result to the branch that handles blocked and changed
     * users.
     */
    private fun navigateToConnectProfile(user: CommunityUser) =
        UserProfileActivity.newIntent(this)
            .putExtra("ARG_USER", user).also {
                startActivityForResult(it, 1004)
            }

    private fun likePost(post: Post) {
        // Only a post without a reaction is liked. This is what keeps double taps from toggling an
        // existing like off.
        if (post.userReactionType.isNull()) {
            feedAdapter.updatePostLike(post)
            viewModel.dispatch(Action.LikePost(post, true))
        }
    }

    private fun likedPost(post: Post) {
        // A liked post that has a groupId reports the group id as the value under the
        // connect:post_like key. Without a groupId no map is sent. A post with no reaction is
        // tracked as an unlike.
        when (post.userReactionType.isNotNull()) {
            true -> post.groupId
                ?.let {
                    PostAnalytics.trackAction(
                        analytics,
                        "connect:post_like",
                        mutableMapOf("connect:post_like" to it)
                    )
                }
                ?: PostAnalytics.trackAction(analytics, "connect:post_like")

            false -> PostAnalytics.trackAction(analytics, "connect:post_unlike")
        }
    }

    companion object {
        /**
         * A resultCode above zero is used as the request code for startActivityForResult. For
         * example, 5 starts the screen for a result, while 0 or a negative value starts it without
         * one.
         */
        fun startWith(activity: Activity, postId: String?, post: Post?, group: Group?, resultCode: Int) {
            activity.run {
                newIntent(this, postId, post, group).also {
                    if (resultCode > 0) {
                        startActivityForResult(it, resultCode)
                    } else {
                        startActivity(it)
                    }
                }
            }
        }

        /**
         * All three extras are put even when null. receivePost then falls back from the uuid extra
         * to the post's uuid.
         */
        fun newIntent(context: Context, postId: String?, post: Post?, group: Group?) =
            Intent(context, SinglePostActivity::class.java).run {
                putExtra(POST_UUID_EXTRA, postId)
                putExtra(SINGLE_POST_EXTRA, post)
                putExtra("extra_key_group", group)
            }

        /**
         * The intent keys are shared by newIntent, receivePost and loadPost. finish also returns
         * the post under SINGLE_POST_EXTRA, which is the same post_extra key the edit and report
         * results are read from.
         */
        private const val POST_UUID_EXTRA = "post_uuid_extra"
        private const val SINGLE_POST_EXTRA = "post_extra"
    }
}
