/*
 * Shows a scrolling feed of posts from the user's groups, driven by a Mavericks view model. Feed
 * pages are requested by dispatching actions, and results return through invalidate(), which hands
 * each state slice to a render method that updates the FeedAdapter or the FeedRenderHelper. User
 * taps on post items come back as listener callbacks. Most callbacks change the adapter at once
 * and then dispatch an action. Results from launched activities and from the video feed are merged
 * back into the adapter by post or user. The adapter and the binding are shared by all of these
 * paths, and the binding only exists between onCreateView and onDestroyView.
 */
package com.belvarex.community.feed.mygroups

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.community.connect.report.user.presentation.ReportMemberActivity
import com.belvarex.community.databinding.EmptyRecyclerLayoutLegacyBinding
import com.belvarex.community.feed.CanScrollToTop
import com.belvarex.community.feed.CanTrackPagination
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.feed.FeedRenderHelper
import com.belvarex.community.feed.PostSnackbar
import com.belvarex.community.feed.common.UserProfileClickHandler
import com.belvarex.community.feed.mygroups.presentation.Action
import com.belvarex.community.feed.mygroups.presentation.MyGroupsFeedViewModel
import com.belvarex.community.feed.mygroups.presentation.State
import com.belvarex.community.feed.presentation.MyFeedFragmentListener
import com.belvarex.community.feed.reactions.ReactionsCategoryActivity
import com.belvarex.community.feed.uploadvideo.HasVideoUpload
import com.belvarex.community.feed.uploadvideo.VideoUploadHelper
import com.belvarex.community.feed.videoroll.ConnectVideosActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.community.post.presentation.FirstTimeLikePostHelper
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.post.presentation.extensions.likeAnimationFromRootView
import com.belvarex.community.post.presentation.views.items.EndOfPostFeedItem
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
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.coop.scope
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.HasNavBar
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.foundation.ui.widget.setMarginLeft
import com.belvarex.foundation.ui.widget.setMarginRight
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState

/**
 * Implements every item listener itself, so composePostViewSection can pass this same instance for
 * each listener slot of a PostSection.
 */
class MyGroupsFeedFragment :
  ConnectBaseFragment(),
  HasAnalytics,
  MavericksView,
  HasVideoUpload,
  CanScrollToTop,
  CanTrackPagination,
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
   * Scoped to this fragment, so the view model and its state survive view recreation but not
   * removal of the fragment.
   */
  private val feedViewModel: MyGroupsFeedViewModel by fragmentViewModel()
  /**
   * Set in onCreateView and cleared in onDestroyView; the binding getter below throws if it is
   * read outside that window.
   */
  private var _binding: EmptyRecyclerLayoutLegacyBinding? = null
  private lateinit var feedRenderHelper: FeedRenderHelper
  private val binding get() = _binding!!
  lateinit var videoUploadHelper: VideoUploadHelper
  private val feedAdapter = FeedAdapter()
  private val postSource = "my_groups"
  /**
   * Bound to the main looper so delayed poll callbacks can touch views; all pending callbacks are
   * dropped in onDestroyView before the binding is cleared.
   */
  private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
  /**
   * Read once, on first access, after injection in onCreate. A later change of user is not picked
   * up by this fragment instance.
   */
  private val communityUser: CommunityUser? by lazy {
    communityUserManager.getCommunityUser()
  }
  private val userUuid: String? by lazy {
    communityUser?.uuid
  }
  /**
   * Created on first use because it needs requireContext(), which fails before the fragment is
   * attached.
   */
  private val firstTimeLikePostHelper: FirstTimeLikePostHelper by lazy {
    FirstTimeLikePostHelper(getAppComponent(requireContext()).userPreferencesManager())
  }
  /**
   * Reloads from the first page and resets the paging listener so its page counting starts over
   * with the fresh list.
   */
  private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
    refreshData()
    infiniteScrollListener.reset()
  }
  private val endOfPostFeedItem = EndOfPostFeedItem()
  /**
   * Handles pagination, the scroll-direction flag and taking focus on drag. Pagination only tracks
   * the page and requests the next page from the current last post; returning true reports that a
   * load was started.
   */
  private val infiniteScrollListener: RecyclerInfiniteScrollListener =
    object : RecyclerInfiniteScrollListener(5) {
      private var onScrollStartedHasBeenCalled = false
      override fun fetchMoreData(page: Int, totalItemCount: Int): Boolean {
        trackPagination(analytics, page)
        fetchFeedData(false)
        return true
      }

      // The flag makes each direction change act only once. The first downward scroll sets it, and
      // the next upward scroll clears it; further scrolling in the same direction does nothing.
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        when {
          dy > 0 && onScrollStartedHasBeenCalled.not() -> {
            getMyFeedFragmentListener()
            onScrollStartedHasBeenCalled = true
          }

          dy < 0 && onScrollStartedHasBeenCalled -> {
            getMyFeedFragmentListener()
            onScrollStartedHasBeenCalled = false
          }
        }
      }

      // When a drag begins, the list asks for focus if it lacks it, taking focus from any other
      // view.
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !recyclerView.isFocused) {
          recyclerView.requestFocus()
        }
      }
    }

  // applies the posts modified in the video feed back to this feed
  private val videoFeedLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
      if (result.resultCode == Activity.RESULT_OK) {
        // Only a Map result is applied. Its keys and values are cast unchecked to String and Post,
        // and a missing extra or any other type is ignored.
        val modifiedPosts = result.data?.getSerializableExtra("posts_update_extra")
        when {
          modifiedPosts is Map<*, *> -> {
            feedAdapter.updateModifiedPosts(modifiedPosts as Map<String, Post>)
          }
        }
      }
    }
  private val emptyStateType: EmptyStateHelper.Type
    get() = EmptyStateHelper.Type.MY_GROUPS

  override val screenName = ScreenName("connect:stream_my_groups")

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before communityUserManager, networkInfo or analytics are read by the
    // lazy fields and callbacks below.
    CommunitySingleton.getComponent(requireContext()).inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = EmptyRecyclerLayoutLegacyBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Runs after onViewCreated, so the layout manager and scroll listener are already attached here.
   * feedRenderHelper must exist before refreshData(), because the load result is rendered through
   * it in renderLoaded.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    binding.list.adapter = feedAdapter
    videoUploadHelper = VideoUploadHelper(requireContext(), viewLifecycleOwner, this, feedAdapter, null)
    lifecycle.addObserver(videoUploadHelper)
    feedRenderHelper = FeedRenderHelper(
      fragment = this,
      list = binding.list,
      swipeRefreshLayout = binding.swipeRefreshLayout,
      streamShimmerLayout = binding.streamShimmerLayout,
      emptyView = binding.emptyView,
      emptyStateType = emptyStateType,
      analytics = analytics
    )
    refreshData()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.run {
      list.layoutManager = LinearLayoutManager(requireContext())
      list.addOnScrollListener(infiniteScrollListener)
      list.addItemDecoration(PostItemDecoration())
      // Without item animations, the adapter's in-place updates such as reactions, poll results
      // and removals show without change animations.
      list.itemAnimator = null
      list.setMarginLeft(list.resources.getDimensionPixelSize(R.dimen.dp_16))
      list.setMarginRight(list.resources.getDimensionPixelSize(R.dimen.dp_16))
      list.setBackgroundColor(list.resources.getColor(R.color.bg_grey, null))
      swipeRefreshLayout.run {
        setProgressBackgroundColorSchemeResource(R.color.ww110)
        setColorSchemeResources(R.color.ww500)
        setOnRefreshListener(refreshListener)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    binding.list.isNestedScrollingEnabled = true
  }

  override fun onPause() {
    super.onPause()
    binding.run {
      // Stops a running refresh spinner so it is not left spinning when the screen returns.
      swipeRefreshLayout.isRefreshing = false
      swipeRefreshLayout.destroyDrawingCache()
      swipeRefreshLayout.clearAnimation()
    }
  }

  override fun onStop() {
    // Dispatched before super.onStop() so the view model state is reset while the fragment is
    // still started.
    feedViewModel.dispatch(Action.CleanState)
    super.onStop()
  }

  override fun onDestroyView() {
    // Pending vote callbacks read binding, so they are removed before _binding is set to null.
    handler.removeCallbacksAndMessages(null)
    super.onDestroyView()
    _binding = null
  }

  /**
   * Results are applied only with RESULT_OK and data. With 1002 (replies), the reply count and
   * previews are updated and posts by a user blocked from a profile are removed. With 1001, the
   * post content is replaced. With 1004, the author is updated on their posts and blocked content
   * is removed. With 1009 (report), the post is removed and the author may be blocked.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      when (requestCode) {
        1002 -> {
          data.getParcelableExtra<Post>("comment_post_extra")?.let {
            feedAdapter.updatePostReplyCountAndPreviews(it)
          }
          removeBlockedUsersContent(data)
        }
        1001 -> {
          data.getParcelableExtra<Post>("post_extra")?.let {
            feedAdapter.updatePostContent(it)
          }
        }
        1004 -> {
          data.getParcelableExtra<CommunityUser>("connect_user_change")?.let {
            feedAdapter.updatePostUser(it)
          }
          removeBlockedUsersContent(data)
        }
        1009 -> {
          data.getParcelableExtra<Post>("post_extra")?.let {
            feedAdapter.removePost(it)
            blockAuthorOfPost(it, data)
          }
        }
      }
    }
  }

  override fun onVideoUploadInProgress() {
    // Scrolls to the top to show an upload in progress.
    binding.list.scrollToPosition(0)
  }

  override fun onVideoUploadCancel() {
    // Not supported on this screen
  }

  override fun onVideoPostLoaded(post: Post) {
    feedRenderHelper.renderPostLoaded(post)
  }

  override fun onUserBlock(user: CommunityUser) {
    // Removes the user's posts from the list before the block request is dispatched, so they
    // disappear without waiting for the view model.
    feedAdapter.removeUserPosts(user.uuid)
    feedViewModel.dispatch(Action.BlockUser(user))
  }

  override fun onUserReport(user: CommunityUser) {
    context?.startActivity(ReportMemberActivity.newIntent(requireContext(), user))
  }

  override fun onPostReport(post: Post) {
    // Started with request code 1009, so the result is handled by the 1009 branch of
    // onActivityResult.
    startActivityForResult(ReportPostActivity.newIntent(requireContext(), post), 1009)
  }

  override fun onPostEdit(post: Post) {
    feedViewModel.dispatch(Action.SetEditPost(post))
  }

  override fun onPostDelete(post: Post) {
    // Removes the post and shows the toast right away; the delete result later reaches
    // renderDeletePost.
    feedAdapter.removePost(post)
    Toast.makeText(context, R.string.community_deleted_message, Toast.LENGTH_SHORT).show()
    feedViewModel.dispatch(Action.DeletePost(post.uuid))
  }

  override fun onFollow(post: Post) {
    // Not supported on this screen
  }

  override fun showOptions(fragment: DialogFragment) {
    fragment.show(requireActivity().supportFragmentManager, "Action Dialogue")
  }

  override fun onUserClicked(user: CommunityUser) {
    (parentFragment as? UserProfileClickHandler)?.onUserClicked(user)
  }

  override fun openReplies(post: Post) {
    // Request code 1002 routes the returned post back to updatePostReplyCountAndPreviews.
    ReplyActivity.startWith(this, post, null, null, 1002)
  }

  override fun onShowReactions(feedReaction: DialogFragment) {
    feedReaction.show(requireActivity().supportFragmentManager, "Reaction Dialogue")
  }

  override fun onUnlikePost(post: Post) {
    feedAdapter.deleteReaction(post)
  }

  /**
   * The adapter and the like animation update first. With isUpdate, the reaction is changed;
   * otherwise a like is sent, with liked true when the post now has a reaction.
   */
  override fun onLikePost(post: Post, isUpdate: Boolean) {
    feedAdapter.updatePostReaction(post)
    feedRenderHelper.likedPost(post = post)
    if (isUpdate) {
      feedViewModel.dispatch(Action.UpdateReaction(post))
    } else if (isUpdate.not()) {
      feedViewModel.dispatch(Action.LikePost(post = post, liked = post.userReactionType.isNotNull()))
    }
  }

  override fun onSaveBookmark(post: Post, saved: Boolean) {
    if (saved) {
      feedViewModel.dispatch(Action.SaveBookmark(post))
      // Any state from INTERNET_UNVALIDATED upward counts as connected. The snackbar is scoped to
      // this fragment.
      val isConnected = networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED
      PostSnackbar.showSnackbar(isConnected, requireView()).scope(this)
    } else {
      feedViewModel.dispatch(Action.DeleteBookmark(post))
    }
  }

  override fun onPinPost(post: Post) {
    // Not supported on this screen
  }

  override fun onUnpinPost(post: Post) {
    // Not supported on this screen
  }

  /**
   * Goes through likePost, so a double tap on a post that already has a reaction does nothing.
   */
  override fun onDoubleTapToLike(post: Post) = likePost(post)

  override fun onDoubleTapToLike(post: Post, yPosition: Float) {
    val heartAnimationView = LottieAnimationView(requireContext())

    // Plays the heart animation at the tap's vertical position before the like is applied.
    heartAnimationView.likeAnimationFromRootView(binding.rootView, requireActivity(), yPosition)
    likePost(post)
  }

  override fun openAnchorReply(post: Post, reply: Reply) {
    ReplyActivity.startWith(this, post, null, null, 1002)
  }

  override fun commentSubmitted(comment: String, post: Post) {
    feedViewModel.dispatch(Action.Reply(post.uuid, comment))
  }

  override fun onCommentFocus(hasFocus: Boolean) {
    // Hides the bottom navigation while the inline reply field has focus and shows it again when
    // focus leaves.
    toggleTabLayoutVisibility(!hasFocus)
  }

  override fun openCategoryReactions(post: Post) {
    ReactionsCategoryActivity.startWith(this, post)
  }

  override fun onClickCommentSection(post: Post) {
    ReplyActivity.startWith(this, post, null, null, 1002)
  }

  override fun onSelect(pollOptionId: String, postId: String) {
    // Only marks the chosen option in the adapter; nothing is sent until onVote.
    feedAdapter.updatePollOption(pollOptionId, postId)
  }

  override fun onVote(pollOptionId: String, postId: String) {
    feedViewModel.dispatch(Action.Vote(pollOptionId, postId))
  }

  override fun openVideoWorld(
    post: Post?,
    group: Group?,
    resumePosition: Long,
    groupUuid: String?,
    videoWorldOptions: ActivityOptionsCompat
  ) {
    // Launched through videoFeedLauncher, so posts changed in the video feed come back through its
    // result callback.
    ConnectVideosActivity.launchForResult(
        context = requireContext(),
        activityResultLauncher = videoFeedLauncher,
        post = post,
        group = group,
        resumePosition = resumePosition,
        groupUuid = groupUuid,
        videoWorldOptions = videoWorldOptions
    )
  }

  override fun smoothScrollToTop() {
    binding.list.smoothScrollToPosition(0)
  }

  override fun trackPagination(analytics: Analytics, page: Int) {
    // Page 0 is not reported; only pages 1 and up send the load-more event with the page number.
    if (page > 0) {
      ConnectAnalytics.trackAction(this, "connect:load_more_my_groups", mutableMapOf("page" to page))
    }
  }

  /**
   * Every state slice is passed to its render method on each state change, in this fixed order.
   */
  override fun invalidate(): Unit = withState(feedViewModel) {
    renderBlockUser(it.blockedUser)
    renderLoadFeed(it.loadedFeed)
    renderDeletePost(it.deletedPost)
    renderSetEditPost(it.setEditPost)
    renderCreateReply(it.createdReply)
    renderVotePoll(it.voted)
  }

  internal fun getMyFeedFragmentListener(): MyFeedFragmentListener? = null

  /**
   * With forceRefresh or an empty adapter, the cursor is null: the list is cleared and the first
   * page is requested. Otherwise the last shown post's uuid is sent as the cursor. For example, a
   * feed ending with post "b7" loads the page after "b7".
   */
  private fun fetchFeedData(forceRefresh: Boolean) {
    val lastPostUuid = when {
      forceRefresh || feedAdapter.isNotEmpty().not() -> null
      else -> feedAdapter.getLastPostUuid()
    }
    if (lastPostUuid == null) {
      feedAdapter.clearItems()
    }
    feedViewModel.dispatch(Action.LoadFeed(lastPostUuid, null, null, null))
  }

  private fun refreshData() {
    fetchFeedData(forceRefresh = true)
    // Jumps to the top so the reloaded first page starts in view.
    binding.list.scrollToPosition(0)
  }

  private fun blockAuthorOfPost(post: Post, data: Intent) {
    // Only asks for confirmation when the report result sets block_user; confirming blocks the
    // author through onUserBlock.
    if (data.getBooleanExtra("block_user", false)) {
      requireContext().confirm(
        title = `$InternalALPlugin`.getStringNoDefaultValue(requireContext(), R.string.community_block_title),
        message = `$InternalALPlugin`.getStringNoDefaultValue(requireContext(), R.string.block_member_popup_description),
        okButtonText = `$InternalALPlugin`.getStringNoDefaultValue(requireContext(), R.string.community_block_block_button),
        cancelButtonText = `$InternalALPlugin`.getStringNoDefaultValue(requireContext(), R.string.community_post_action_cancel),
        onOK = { _, _ ->
          onUserBlock(post.user)
        }
      )
    }
  }

  private fun removeBlockedUsersContent(data: Intent) {
    data.extras?.let { extras ->
      val uuid = extras.getString("uuid_blocked_from_profile_extra", "")
      // A missing extra defaults to an empty string, and null or blank values remove nothing.
      if (!uuid.isNullOrBlank()) {
        feedAdapter.removeUserPosts(uuid)
      }
    }
  }

  private fun likePost(post: Post) {
    // Likes only posts with no reaction of the user; the adapter updates before the request is
    // dispatched.
    if (post.userReactionType.isNull()) {
      feedAdapter.updatePostLike(post = post)
      feedViewModel.dispatch(Action.LikePost(post = post, liked = true))
    }
  }

  private fun toggleTabLayoutVisibility(show: Boolean) =
    (requireActivity() as? HasNavBar)?.toggleBottomNavVisibility(show)

  /**
   * An empty page adds neither posts nor a footer. isPaginating is read after adding, so it is
   * true whenever the adapter holds any item, including the first page.
   */
  private fun renderLoaded(posts: List<Post>) {
    if (posts.isNotEmpty()) {
      feedAdapter.addPosts(posts.map { composePostViewSection(it) })
      feedAdapter.addFooter(endOfPostFeedItem)
    }
    feedRenderHelper.onPostFetch(posts = posts, isPaginating = feedAdapter.isNotEmpty())
  }

  /**
   * The own-post flag is true when the post author's uuid equals the signed-in user's uuid.
   */
  private fun composePostViewSection(post: Post): PostSection {
    return PostSection(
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
        postSource,
        analytics,
        firstTimeLikePostHelper,
        post.user.uuid == userUuid,
        communityUser,
        coroutineScope = viewLifecycleOwner.lifecycle.coroutineScope
    )
  }

  private fun renderBlockUser(state: State.BlockingUser) {
    if (state.isBlocking && state.user != null) {
      feedRenderHelper.renderBlockingState(state.user)
    }
  }

  /**
   * Loading and uninitialized states draw nothing; only success and failure are rendered.
   */
  private fun renderLoadFeed(state: Async<State.FeedLoaded>): Unit = when (state) {
    is Success -> renderLoaded(state().posts)
    is Fail -> renderErrorLoadingFeed()
    else -> Unit
  }

  private fun renderDeletePost(state: Async<State.DeletedPost>): Unit = when (state) {
    is Success -> renderPostDeleted()
    else -> Unit
  }

  private fun renderSetEditPost(state: Async<State.SetEditPost>) = when (state) {
    is Success -> renderSetEditPost()
    else -> Unit
  }

  private fun renderCreateReply(state: Async<State.CreatedReply>) = when (state) {
    is Success -> renderCreateReply(reply = state().reply, postId = state().postId)
    else -> Unit
  }

  private fun renderPostDeleted() {
    feedRenderHelper.renderPostDeleted()
  }

  private fun renderErrorLoadingFeed() {
    feedRenderHelper.renderErrorLoadingFeed()
  }

  private fun renderSetEditPost() {
    EditPostActivity.startActivity(this)
  }

  /**
   * Idle draws nothing. Voting, Voted and Error each update the poll item of the given post.
   */
  private fun renderVotePoll(state: State.Vote) {
    when (state) {
      is State.Vote.Voting -> renderVoting(postId = state.postId)
      is State.Vote.Voted -> renderVoted(state.poll, state.postId)
      is State.Vote.Error -> renderErrorVote(state.pollOptionId, state.postId)
      is State.Vote.Idle -> Unit
    }
  }

  private fun renderVoting(postId: String) {
    // Changes the list background while the vote is pending; renderVoted and renderErrorVote
    // restore it after 2000 ms.
    binding.list.setBackgroundResource(R.color.contentBackground)
    feedAdapter.showVoteLoadingState(postId = postId)
  }

  /**
   * The poll result is shown after 1500 ms, and is skipped when poll is null. The background is
   * restored after 2000 ms. The returned value is whether the second callback was queued.
   */
  private fun renderVoted(poll: Poll?, postId: String): Boolean {
    handler.postDelayed({
      poll?.let { feedAdapter.updatePollResult(postId = postId, poll = poll) }
    }, 1500L)

    return handler.postDelayed({
      binding.list.setBackgroundResource(R.color.appBackground)
    }, 2000L)
  }

  private fun renderCreateReply(reply: Reply, postId: String) {
    feedAdapter.addInlineReply(reply, postId)
  }

  /**
   * Uses the same timing as renderVoted: the error is shown on the chosen option after 1500 ms,
   * and the background is restored after 2000 ms.
   */
  private fun renderErrorVote(pollOptionId: String, postId: String): Boolean {
    handler.postDelayed({
      feedAdapter.showPollVoteError(postId = postId, pollOptionId = pollOptionId)
    }, 1500L)

    return handler.postDelayed({
      binding.list.setBackgroundResource(R.color.appBackground)
    }, 2000L)
  }
}
