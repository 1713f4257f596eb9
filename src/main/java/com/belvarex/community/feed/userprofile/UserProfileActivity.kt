/*
 * Shows a community member's profile screen with that member's post feed, drawn by a Compose
 * screen and driven by a Mavericks view model. onCreate reads the user or username from the
 * launching intent and seeds config, and onResume asks the view model to load the user. Every
 * state change re-runs invalidate(), which hands each slice of state to a render method. A
 * successful user load fills config, fetches followers and following, and restarts the feed, whose
 * pages are appended to feedAdapter. Feed-item callbacks either edit feedAdapter and dispatch
 * actions, or open other screens whose results come back through onActivityResult request codes or
 * videoFeedLauncher.
 */
package com.belvarex.community.feed.userprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.achievements.common.extension.routeToScreenLifecycleAware
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.globalprofile.MemberActionsMenu
import com.belvarex.community.common.settings.editprofile.ui.EditProfileActivity
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.profile.extensions.isSelf
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.community.connect.report.user.presentation.ReportMemberActivity
import com.belvarex.community.feed.PostSnackbar
import com.belvarex.community.feed.common.UserProfileRelationshipHelper
import com.belvarex.community.feed.reactions.ReactionsCategoryActivity
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics
import com.belvarex.community.feed.userprofile.presentation.Action
import com.belvarex.community.feed.userprofile.presentation.State
import com.belvarex.community.feed.userprofile.presentation.UserProfileViewModel
import com.belvarex.community.feed.userprofile.views.UserProfileConfig
import com.belvarex.community.feed.userprofile.views.UserProfileEmptyFeedItem
import com.belvarex.community.feed.videoroll.ConnectVideosActivity
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.toConnectUser
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.community.post.presentation.FirstTimeLikePostHelper
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.post.presentation.analytics.PostAnalytics
import com.belvarex.community.post.presentation.views.items.PostActionsItem
import com.belvarex.community.post.presentation.views.items.PostInlineReplyItem
import com.belvarex.community.post.presentation.views.items.PostPollOptionItem
import com.belvarex.community.post.presentation.views.items.PostReactionsItem
import com.belvarex.community.post.presentation.views.items.PostSection
import com.belvarex.community.post.presentation.views.items.PostTextItem
import com.belvarex.community.post.presentation.views.items.PostVideoItem
import com.belvarex.community.post.presentation.views.items.ReplyPreviewItem
import com.belvarex.community.post.presentation.views.items.UserInfoItem
import com.belvarex.community.post.presentation.views.listener.PostDoubleTapLikeListener
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.community.util.NavigationUtils
import com.belvarex.coop.scope
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.OnActivityResultObserver
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.foundation.ui.util.confirmYesNo
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState
import com.belvarex.networkinfo.getNetworkInfo
import com.belvarex.wwchat.common.share.ChatCreator
import timber.log.Timber

/**
 * Acts as the Mavericks view for UserProfileViewModel and as the listener for every feed item
 * kind, because composePostViewSection passes this activity as each listener of each PostSection.
 */
class UserProfileActivity :
    BaseActivity(),
    MavericksView,
    HasAnalytics,
    UserProfileScreenListeners,
    UserInfoItem.Listener,
    PostTextItem.Listener,
    PostActionsItem.Listener,
    PostDoubleTapLikeListener,
    PostInlineReplyItem.Listener,
    PostReactionsItem.Listener,
    ReplyPreviewItem.Listener,
    PostPollOptionItem.Listener,
    PostVideoItem.Listener
{
    // Set while onChatClicked creates a chat channel; both the success and the failure callback
    // dismiss it and reset it to null.
    private var loadingDialog: LoadingFragment? = null

    // The member whose profile is shown. It is seeded from the intent in onCreate, then replaced
    // by renderLoadedUser and renderUpdatedUserRelationship. While it is null, getUserFeed
    // requests nothing, updateRelationship does nothing and the member menu gets no user.
    private var currentUser: CommunityUser? = null

    // username taken from the launching intent
    private var currentUsername: String? = null

    // Assigned inside the setContent composition, so it stays uninitialized until the content is
    // first composed; reading it earlier throws.
    private lateinit var navController: NavHostController
    // The Compose host view captured during composition; onSaveBookmark anchors its snackbar on it
    // and shows none while it is null.
    private var viewReference: View? = null

    // The three factories differ only in their extras: none, a parcelable "ARG_USER", or an
    // "ARG_USERNAME" string. getUsername and getUser read these keys back. With no extras, the
    // username is null, so LoadUser is sent with an empty string.
    companion object {
        fun newIntent(context: Context) = Intent(context, UserProfileActivity::class.java)

        fun newIntent(context: Context, user: CommunityUser) =
            Intent(context, UserProfileActivity::class.java).apply {
                putExtra("ARG_USER", user)
            }

        fun newIntent(context: Context, username: String) =
            Intent(context, UserProfileActivity::class.java).apply {
                putExtra("ARG_USERNAME", username)
            }
    }

    // Lazy, so the application component is looked up only on first access and not while the
    // activity is being constructed.
    override val analytics by lazy {
        getBaseApplication().appComponent.analytics()
    }

    // Reads isSelf, which is fixed on first access, so the screen name chosen then holds for the
    // activity's whole life.
    override val screenName: ScreenName
        get() = if (isSelf) ScreenName("profile_myself_view") else ScreenName("profile_other_view")

    // Evaluated once, on first read, from currentUser at that moment or from the "ARG_IS_SELF"
    // extra; later changes to currentUser never re-evaluate it. The first read happens after
    // onCreate has set currentUser from the intent.
    private val isSelf: Boolean by lazy {
        communityUserManager.isSelf(currentUser) || intent.getBooleanExtra("ARG_IS_SELF", false)
    }

    // The member returned by the manager's getCommunityUser(), read once and cached. It is
    // getUser's fallback and is handed to every PostSection.
    private val communityUser: CommunityUser? by lazy { communityUserManager.getCommunityUser() }

    private val viewModel: UserProfileViewModel by viewModel()

    // Holds the post list shown by UserProfileScreen. Feed edits such as pages, likes, replies and
    // removals are applied to it directly, often before the matching view model action is
    // dispatched.
    private val feedAdapter = FeedAdapter()
    private val onActivityResultObservers: List<OnActivityResultObserver> = mutableListOf()

    // A main-looper handler, used to delay the display of poll results and vote errors.
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    // Connectivity source read by setupEmptyView and by the bookmark snackbar.
    private val networkInfo by lazy { application.getNetworkInfo() }

    // One helper instance, shared by every PostSection built in composePostViewSection.
    private val firstTimeLikePostHelper by lazy {
        FirstTimeLikePostHelper(getBaseApplication().appComponent.userPreferencesManager())
    }

    // Reads the settings deeplink string through `$InternalALPlugin`.getStringNoDefaultValue, as
    // the other string lookups here do, and routes to it with the activity's lifecycleScope.
    override fun onProfileSettingsButtonClick() {
        val deeplink: String =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.deeplink_settings)
        routeToScreenLifecycleAware(lifecycleScope, Uri.parse(deeplink))
    }

    // Order matters: username and user must come from the intent before setupConfig, because
    // setupConfig only writes config when currentUser is non-null.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentUsername = getUsername(intent)
        currentUser = getUser(intent)
        setupConfig()
        // Each state emission schedules invalidate(), which re-runs every render method against
        // the whole state; the render methods that keep a last-rendered value skip repeats.
        viewModel.onEach { postInvalidate() }
        // The composable reads config.value, so each reassignment of config.value elsewhere in
        // this class recomposes the screen.
        setContent {
            navController = rememberNavController()
            UserProfileScreen(
                navController = navController,
                config.value,
                feedAdapter,
                { pullToRefresh() },
                this
            )
            viewReference = LocalView.current
        }
    }

    // Runs on every resume, not only the first, so returning from another screen reloads the
    // profile; a null username is sent as an empty string.
    override fun onResume() {
        super.onResume()
        viewModel.dispatch(Action.LoadUser(currentUsername.orEmpty(), isSelf))
    }

    // Prefers the intent's username. Without one, the own profile falls back to the manager's
    // username, which may be null, and another member's profile falls back to the generic profile
    // string.
    private fun renderTitle() {
        when {
            isSelf -> title = currentUsername ?: communityUserManager.getCommunityUser()?.username
            else -> title = currentUsername ?: `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.profile)
        }
    }

    // Declared after the lazy members that read it. Because it is lazy too, it is resolved on
    // first call and not in declaration order, so those reads find it initialized.
    private val communityUserManager: CommunityUserManager by lazy {
        CommunitySingleton.getComponent(this).communityUserManager()
    }

    /** The loaded user last rendered: each state change re-runs invalidate(), and a render reloads the feed. */
    private var renderedUser: Async<State.UserLoaded>? = null

    // Uses == against the last rendered value, so a re-emitted equal state is skipped. Without the
    // guard, every unrelated state change would reload the feed from its first page.
    private fun renderLoadedUser(loadableUser: Async<State.UserLoaded>) {
        if (loadableUser == renderedUser) return
        renderedUser = loadableUser
        // Proceeds only when the state carries a user. The when below acts only on Success, so
        // Fail and other states leave the screen as it is.
        loadableUser()?.user?.let { user ->
            when (loadableUser) {
                is Success -> {
                    currentUser = user
                    renderTitle()
                    setupConfig()
                    // When the profile is another member's private profile that the viewer does
                    // not follow, the feed area switches to the PRIVATE empty state. If the device
                    // is offline, setupEmptyView picks NETWORK instead.
                    if (!isSelf && user.isPrivate && user.relationship != CommunityUserRelationship.FOLLOWING) {
                        setupEmptyView()
                    }
                    // Copies config with the loaded profile fields. myWhy becomes an empty string
                    // when memberFields or its myWhy is missing, and clearing isLoading ends a
                    // pull-to-refresh.
                    config.value = config.value.copy(
                        user = mutableStateOf(currentUser),
                        isLoading = false,
                        myWhy = loadableUser().memberFields?.myWhy ?: "",
                        dietaryTags = loadableUser().dietaryTags,
                        imageUrl = loadableUser().memberFields?.imageUrl
                    )
                    setUpFollowingFollowers(currentUser)
                    // Each accepted user load restarts the feed from its first page, which clears
                    // posts from the previous load.
                    getUserFeed(refresh = true)
                }
                is Fail -> {
                }
                else -> Unit
            }
        }
    }

    // The single Compose state holding everything the screen draws. Each update copies it and
    // changes only some fields, so the fields set by other render methods are kept.
    private val config: MutableState<UserProfileConfig> = mutableStateOf(UserProfileConfig())

    // Picks the paging cursor. A refresh or an empty adapter sends null and clears the adapter so
    // the first page replaces old posts. Otherwise the last shown post's uuid is sent: with posts
    // ending in uuid X, a scroll dispatches LoadUserFeed(userUuid, X, 1). A null from
    // getLastPostUuid also clears the adapter.
    private fun getUserFeed(refresh: Boolean) {
        val lastPostId = if (refresh || feedAdapter.isEmpty()) {
            null
        } else {
            feedAdapter.getLastPostUuid()
        }
        if (lastPostId == null) feedAdapter.clearItems()

        // Without a currentUser uuid, no page is requested and the loading flag stays as it was.
        currentUser?.uuid?.let {
            config.value = config.value.copy(isConnectFeedLoading = true)
            viewModel.dispatch(Action.LoadUserFeed(it, lastPostId, 1))
        }
    }

    // Requests a list only when its count is positive. A member with 0 followers never triggers
    // LoadFollowers, so config.followers keeps whatever value it already held.
    private fun setUpFollowingFollowers(user: CommunityUser?) {
        user?.let { user ->
            if (user.totalFollowers > 0) viewModel.dispatch(Action.LoadFollowers(user.uuid))
            if (user.totalFollowing > 0) viewModel.dispatch(Action.LoadFollowing(user.uuid))
        }
    }

    // Does nothing while currentUser is null. Otherwise it reads isSelf, which may be that value's
    // first read and therefore fixes it.
    private fun setupConfig() {
        currentUser?.let { user ->
            config.value = config.value.copy(user = mutableStateOf(user), isSelf = isSelf)
        }
    }

    // Shows a loading fragment, then asks ChatCreator for a channel whose only listed member uuid
    // is this user's. On success it opens the channel and then removes the loader.
    override fun onChatClicked(user: CommunityUser) {
        ProfileAnalytics.trackAction(this, "tap_message")
        val scope = lifecycleScope
        loadingDialog = supportFragmentManager.showLoadingFragment()

        ChatCreator.createChat(
            scope,
            this,
            listOf(user.uuid),
            { channelUrl ->
                ChatCreator.openChatChannel(scope, this, channelUrl)
                loadingDialog?.dismiss()
                loadingDialog = null
            },
            {
                // Logs through a tree tagged "UserProfileActivity", and only when that tree
                // accepts ERROR; the failure is passed along as the throwable.
                val tree = Timber.tagged("UserProfileActivity")
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, it, "Unable to create chat channel")
                }
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        )
    }

    // The menu is shown even when currentUser is null, in which case no user or callback is set on
    // it. Inside with(memberActionsMenu), dismiss() and requireContext() resolve to the menu
    // fragment, not to this activity.
    override fun onMemberActionsMenuButtonClick() {
        val memberActionsMenu = MemberActionsMenu()
        currentUser?.let { selectedUser ->
            with(memberActionsMenu) {
                setCurrentUser(selectedUser)
                setMenuItemClickedCallback(object : MemberActionsMenu.OnMenuItemClickedCallback {
                    override fun onBlockMemberMenuItemClicked() {
                        // Blocking goes through the view model; its blocked-user state is handled
                        // by renderBlockUser.
                        viewModel.dispatch(Action.BlockUser(selectedUser))
                    }

                    override fun onReportMemberMenuItemClicked() {
                        // Closes the menu first, then starts the report screen from the fragment's
                        // context.
                        dismiss()
                        requireContext().startActivity(
                            ReportMemberActivity.newIntent(
                                requireContext(),
                                selectedUser
                            )
                        )
                    }

                    override fun onUnblockMemberMenuItemClicked() {
                        // Unblocking is sent as a relationship update, so its result arrives
                        // through renderUpdatedUserRelationship.
                        viewModel.dispatch(
                            Action.UpdateRelationship(
                                CommunityUserRelationship.UNBLOCK,
                                selectedUser
                            )
                        )
                    }
                })
            }
        }
        memberActionsMenu.show(supportFragmentManager, "Block menu")
    }

    // The extras are checked in order: "ARG_USER", then "ARG_USERNAME", then "ARG_GROUP_USER". The
    // first present key wins even if its value is null, and surrounding whitespace is trimmed, so
    // " abc " becomes "abc".
    private fun getUsername(intent: Intent): String? =
        when {
            intent.hasExtra("ARG_USER") -> {
                val user: CommunityUser? = intent.getParcelableExtra("ARG_USER")
                user?.username?.trim()
            }
            intent.hasExtra("ARG_USERNAME") -> {
                val username = intent.getStringExtra("ARG_USERNAME")
                username?.trim()
            }
            intent.hasExtra("ARG_GROUP_USER") -> {
                val user: GroupUser? = intent.getParcelableExtra("ARG_GROUP_USER")
                user?.username?.trim()
            }
            else -> null
        }

    // Same precedence for the user object, with a GroupUser converted through toConnectUser. A
    // deep link (intent.data) or the searched-member flag yields null, so the user is known only
    // after LoadUser succeeds. Every other intent, including one carrying only "ARG_USERNAME",
    // reaches the else branch and gets communityUser.
    private fun getUser(intent: Intent): CommunityUser? =
        when {
            intent.hasExtra("ARG_USER") -> {
                intent.getParcelableExtra("ARG_USER")
            }
            intent.hasExtra("ARG_GROUP_USER") -> {
                val user: GroupUser? = intent.getParcelableExtra("ARG_GROUP_USER")
                user?.toConnectUser()
            }
            intent.data != null || intent.getBooleanExtra(
                "ARG_IS_SEARCHED_MEMBER",
                false
            ) -> {
                null
            }
            else -> communityUser
        }

    // Renders the user first, so currentUser is already updated when the feed sections read it for
    // isPostAuthor. Renderers without a last-rendered guard run again on each state change while
    // their state stays the same.
    @Suppress("ComplexMethod")
    override fun invalidate() {
        withState(viewModel) { state ->
            renderLoadedUser(state.loadedUser)
            renderLoadedFeed(state.loadedFeed)
            renderUpdatedUserRelationship(state.relationship)
            renderBlockUser(state.blockedUser)
            renderLoadFollowing(state.loadedFollowing)
            renderLoadFollowers(state.loadedFollowers)
            renderSetEditPost(state.setEditPost)
            renderDeletePost(state.deletedPost)
            renderCreateReply(state.createdReply)
            renderVotePoll(state.voted)
        }
    }

    // Acts only when the state carries a user; both branches end the activity with the blocked
    // uuid as its result.
    private fun renderBlockUser(blockingUser: State.BlockingUser) {
        val user = blockingUser.user
        when {
            blockingUser.isBlocking && user != null -> {
                renderBlockingState(user)
            }
            !blockingUser.isBlocking && user != null -> {
                renderBlockedUser(user)
            }
        }
    }

    // Returns RESULT_OK with "uuid_blocked_from_profile_extra", the same key
    // removeBlockedUsersContent reads from child screens here.
    private fun renderBlockingState(user: CommunityUser) {
        Toast.makeText(this, R.string.community_blocked_message, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("uuid_blocked_from_profile_extra", user.uuid)
        })
        // finish() is overridden below and may replace this result when the intent holds
        // "connect_user_change".
        finish()
    }

    private fun renderBlockedUser(user: CommunityUser) {
        ProfileAnalytics.trackAction(this, "connect_user_block")
        Toast.makeText(this, R.string.community_blocked_message, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("uuid_blocked_from_profile_extra", user.uuid)
        })
        finish()
    }

    // Both connectivity changes recompute the empty-feed type, so NETWORK is shown or cleared to
    // match.
    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        setupEmptyView()
    }

    override fun onNetworkConnected() {
        super.onNetworkConnected()
        setupEmptyView()
    }

    // Picks the type in priority order: no internet gives NETWORK; a private, unfollowed profile
    // of another member gives PRIVATE; anything else gives EMPTY. The default user is read at call
    // time, and only the type is stored in config.
    private fun setupEmptyView(user: CommunityUser? = currentUser) {
        val type = if (networkInfo.connectivityState == ConnectivityState.NO_INTERNET) {
            UserProfileEmptyFeedItem.Type.NETWORK
        } else {
            if (user != null && !isSelf && user.isPrivate && user.relationship != CommunityUserRelationship.FOLLOWING) {
                UserProfileEmptyFeedItem.Type.PRIVATE
            } else {
                UserProfileEmptyFeedItem.Type.EMPTY
            }
        }
        config.value = config.value.copy(emptyConnectFeedType = type)
    }

    // onPostDelete has already removed the post from the adapter, so this only records analytics.
    private fun renderDeletePost(deletedPost: Async<State.DeletedPost>) {
        if (deletedPost is Success) {
            PostAnalytics.trackAction(analytics, "connect:post_delete")
        }
    }

    /** The created-reply state last rendered, so the same reply is added only once. */
    private var renderedReply: Async<State.CreatedReply>? = null

    // Compares with == against the last rendered state, so re-running invalidate() does not insert
    // the same reply twice.
    private fun renderCreateReply(createdReply: Async<State.CreatedReply>) {
        if (createdReply == renderedReply) return
        renderedReply = createdReply
        if (createdReply is Success) {
            renderCreateReply(createdReply().reply, createdReply().postId)
        }
    }

    private fun renderCreateReply(reply: Reply, postId: String) {
        feedAdapter.addInlineReply(reply, postId)
    }

    // Voting shows a loading state at once, while Voted and Error are applied after a 1.5 second
    // delay on the main handler.
    private fun renderVotePoll(voted: State.Vote) {
        if (voted is State.Vote.Voting) {
            renderVoting(voted.postId)
        } else if (voted is State.Vote.Error) {
            renderErrorVote(voted.pollOptionId, voted.postId)
        } else if (voted is State.Vote.Voted) {
            renderVoted(voted.poll, voted.postId)
        }
    }

    // After 1500 ms, marks this option of this post as failed in the adapter.
    private fun renderErrorVote(pollOptionId: String, postId: String) {
        with(handler) {
            postDelayed({
                feedAdapter.showPollVoteError(postId, pollOptionId)
            }, 1500L)

            postDelayed({}, 2000L)
        }
    }

    private fun renderVoting(postId: String) {
        feedAdapter.showVoteLoadingState(postId)
    }

    // A null poll changes nothing once the delay has passed.
    private fun renderVoted(poll: Poll?, postId: String) {
        with(handler) {
            postDelayed({
                poll?.let {
                    feedAdapter.updatePollResult(postId, poll)
                }
            }, 1500L)

            postDelayed({}, 2000L)
        }
    }

    private fun renderSetEditPost(setEditPost: Async<State.SetEditPost>) {
        if (setEditPost is Success) {
            renderSetEditPost()
        }
    }

    // Starts the editor with only a context; onPostEdit handed the post to the view model as
    // SetEditPost.
    private fun renderSetEditPost() {
        val context = this@UserProfileActivity
        EditPostActivity.startActivity(context)
    }

    /** The feed state last rendered, so the same loaded page is added only once (a new load is a new Success). */
    private var renderedFeed: Async<State.FeedLoaded>? = null

    // Skips a Success only when it is the very same instance (===), so each new page, even an
    // equal one, is added. Any non-Success state is processed again on every call and refreshes
    // the empty-view type.
    private fun renderLoadedFeed(loadableFeed: Async<State.FeedLoaded>) {
        if (loadableFeed is Success && loadableFeed === renderedFeed) return
        renderedFeed = loadableFeed
        if (loadableFeed is Success) {
            config.value = config.value.copy(isConnectFeedLoading = false)
            val shouldAddPosts = loadableFeed().posts.isNotEmpty()
            // A page with, say, 3 posts appends 3 sections. An empty page adds nothing, and if the
            // adapter is still empty it is cleared at once so the empty state can show.
            if (shouldAddPosts) {
                feedAdapter.addPosts(
                    loadableFeed().posts.map(::composePostViewSection)
                )
            }
            if (feedAdapter.isEmpty()) feedAdapter.clearItems(updateImmediately = true)
        } else {
            setupEmptyView()
        }
    }

    // Wires this activity as every listener of the section. isPostAuthor compares the post's
    // author with currentUser, the member whose profile is shown.
    private fun composePostViewSection(post: Post) =
        PostSection(
            post = post,
            reactionsListener = this,
            postActionsItemListener = this,
            postDoubleTapLikeListener = this,
            postInlineReplyItemListener = this,
            postTextItemListener = this,
            userInfoItemListener = this,
            replyPreviewItemListener = this,
            pollOptionItemListener = this,
            postVideoListener = this,
            postSource = "profile",
            analytics = analytics,
            firstTimeLikePostHelper = firstTimeLikePostHelper,
            isPostAuthor = post.user.uuid == currentUser?.uuid,
            communityUser = communityUser,
            coroutineScope = lifecycleScope
        )

    // Replaces the whole following list in config on each Success.
    private fun renderLoadFollowing(loadedFollowing: Async<State.LoadedFollowing>) {
        if (loadedFollowing is Success) {
            config.value =
                config.value.copy(following = loadedFollowing().following)
        }
    }

    private fun renderLoadFollowers(loadedFollowers: Async<State.LoadedFollowers>) {
        if (loadedFollowers is Success) {
            config.value =
                config.value.copy(followers = loadedFollowers().followers)
        }
    }

    // On Success, replaces currentUser and stores it in the intent's "connect_user_change" extra,
    // which finish() later returns to the caller.
    private fun renderUpdatedUserRelationship(updatedRelationship: Async<State.Relationship>) {
        if (updatedRelationship is Success) {
            currentUser = updatedRelationship().user
            config.value = config.value.copy(user = mutableStateOf(currentUser))
            intent.putExtra("connect_user_change", currentUser)
        }
    }

    // Acts only when the post has no reaction yet, so a double tap on a post that already has one
    // does nothing. The adapter is updated before the like is dispatched.
    private fun likePost(post: Post) {
        if (post.userReactionType.isNull()) {
            feedAdapter.updatePostLike(post)
            viewModel.dispatch(Action.LikePost(post, liked = true))
        }
    }

    // The helper maps the current relationship to the next one. An UNFOLLOW result needs
    // confirmation, with separate texts for FOLLOWING and REQUESTED, and from other states it does
    // nothing. Any other result is applied at once, and analytics are skipped when no label is
    // returned.
    override fun onFollowButton(
        currentRelationship: CommunityUserRelationship,
        isPrivate: Boolean
    ) {
        val newRelationship =
            UserProfileRelationshipHelper.getNewRelationship(currentRelationship)

        if (newRelationship == CommunityUserRelationship.UNFOLLOW) {
            when (currentRelationship) {
                CommunityUserRelationship.FOLLOWING -> confirmUnfollow(
                    R.string.community_profile_unfollow_title,
                    R.string.community_profile_unfollow_message,
                    analyticsOnConfirm = {
                        ProfileAnalytics.trackAction(
                            this,
                            "connect_user_unfollow"
                        )
                    }
                )
                CommunityUserRelationship.REQUESTED -> confirmUnfollow(
                    R.string.community_profile_unrequest_title,
                    R.string.community_profile_unrequest_message,
                    analyticsOnConfirm = {
                        ProfileAnalytics.trackAction(
                            this,
                            "connect_user_unrequest"
                        )
                    }
                )
                else -> Unit
            }
        } else {
            updateRelationship(newRelationship)
            ProfileAnalytics.actionLabelForRelationshipUpdate(currentRelationship, isPrivate)
                ?.let { actionLabel ->
                    ProfileAnalytics.trackAction(this, actionLabel)
                }
        }
    }

    // Yes dispatches relationshipStatus (UNFOLLOW by default, which both callers rely on) and then
    // runs the analytics callback; No only dismisses the dialog.
    private fun confirmUnfollow(
        titleId: Int,
        messageId: Int,
        relationshipStatus: CommunityUserRelationship = CommunityUserRelationship.UNFOLLOW,
        analyticsOnConfirm: () -> Unit = {}
    ) {
        confirmYesNo(
            `$InternalALPlugin`.getStringNoDefaultValue(this, titleId),
            getText(messageId),
            onYes = { _, _ ->
                updateRelationship(relationshipStatus)
                analyticsOnConfirm.invoke()
            },
            onNo = { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    // Does nothing while currentUser is null.
    private fun updateRelationship(newRelationship: CommunityUserRelationship) {
        currentUser?.let { user ->
            viewModel.dispatch(Action.UpdateRelationship(newRelationship, user))
        }
    }

    // Passed to UserProfileScreen as its refresh callback. isLoading is cleared only when
    // renderLoadedUser accepts a Success carrying a user.
    internal fun pullToRefresh() {
        config.value = config.value.copy(isLoading = true)
        viewModel.dispatch(Action.LoadUser(currentUsername.orEmpty(), isSelf))
    }

    // Sends the whole current config to the editor as "ARG_USER_PROFILE_CONFIG"; onResume reloads
    // the profile when the user comes back.
    override fun onEditProfileButton() {
        val context = this@UserProfileActivity
        val intent = EditProfileActivity.newIntent(context).apply {
            putExtra("ARG_USER_PROFILE_CONFIG", config.value)
        }
        startActivity(intent)
        ProfileAnalytics.trackAction(context, "edit_profile_tap")
    }

    // Same launch as onEditProfileButton, with "ARG_USER_EDIT_AVATAR" set to true.
    override fun onEditAvatar() {
        val context = this@UserProfileActivity
        ProfileAnalytics.trackAction(context, "profile_avatar_tap")
        val intent = EditProfileActivity.newIntent(context).apply {
            putExtra("ARG_USER_PROFILE_CONFIG", config.value)
            putExtra("ARG_USER_EDIT_AVATAR", true)
        }
        startActivity(intent)
    }

    override fun onNavigateToConnect() = NavigationUtils.navigateToConnect(this)

    // Asks for the next page, keyed by the last shown post.
    override fun onLoadMorePosts() = getUserFeed(refresh = false)

    // Sends CleanState to the view model before handing off to the superclass.
    override fun onStop() {
        viewModel.dispatch(Action.CleanState)
        super.onStop()
    }

    // When renderUpdatedUserRelationship has stored "connect_user_change", returns RESULT_OK with
    // the intent's data and all of its extras. This setResult runs last, so it takes precedence
    // over a result set earlier in the same finish path.
    override fun finish() {
        intent.extras?.run {
            if (containsKey("connect_user_change")) {
                setResult(Activity.RESULT_OK, Intent().setData(intent.data).putExtras(this))
            }
        }
        super.finish()
    }

    // Only RESULT_OK results with data are applied, and each request code maps to one kind of feed
    // update.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.apply {
                when (requestCode) {
                    // Updates the author details in the shown posts, then drops the posts of any
                    // member the child screen blocked.
                    1004 -> {
                        getParcelableExtra<CommunityUser>("connect_user_change")
                            ?.let { user ->
                                feedAdapter.updatePostUser(user)
                            }
                        removeBlockedUsersContent(this)
                    }

                    // Replaces the content of the matching post with the returned one.
                    1001 ->
                        getParcelableExtra<Post>("post_extra")?.let { post ->
                            feedAdapter.updatePostContent(post)
                        }

                    // Used for the reply screens started with 1002: refreshes reply counts and
                    // previews, then drops any blocked member's posts.
                    1002 -> {
                        getParcelableExtra<Post>("comment_post_extra")?.let { post ->
                            feedAdapter.updatePostReplyCountAndPreviews(post)
                        }
                        removeBlockedUsersContent(this)
                    }

                    // Returned from the post report screen started with 1009: removes the reported
                    // post, then may offer to block its author.
                    1009 ->
                        getParcelableExtra<Post>("post_extra")
                            ?.let { post ->
                                feedAdapter.removePost(post)
                                blockAuthorOfPost(post, this)
                            }
                }
            }
        }

        onActivityResultObservers.forEach { onActivityResultObserver ->
            onActivityResultObserver.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    // A missing or blank uuid leaves the feed unchanged.
    private fun removeBlockedUsersContent(data: Intent) {
        val blockedUserUUID = data.extras?.getString("uuid_blocked_from_profile_extra", "")
        if (!blockedUserUUID.isNullOrBlank()) {
            feedAdapter.removeUserPosts(blockedUserUUID)
        }
    }

    // Acts only when the report result sets "block_user". Confirming removes the author's posts
    // from the adapter and then dispatches BlockUser; cancelling changes nothing.
    private fun blockAuthorOfPost(post: Post, data: Intent) {
        val shouldBlockUser = data.getBooleanExtra("block_user", false)
        if (shouldBlockUser) {
            val cancel = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.community_post_action_cancel)
            val block = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.community_block_block_button)
            val title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.community_block_title)
            val description = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.block_member_popup_description)
            confirm(
                title,
                description,
                block,
                cancel,
                { _, _ ->
                    feedAdapter.removeUserPosts(post.user.uuid)
                    viewModel.dispatch(Action.BlockUser(post.user))
                }
            )
        }
    }

    // Removes the member's posts at once, with no confirmation, and then dispatches the block.
    override fun onUserBlock(user: CommunityUser) {
        feedAdapter.removeUserPosts(user.uuid)
        viewModel.dispatch(Action.BlockUser(user))
    }

    override fun onUserReport(user: CommunityUser) {
        TODO("Not yet implemented")
    }

    // Uses request code 1009, so the result is handled in onActivityResult together with
    // blockAuthorOfPost.
    override fun onPostReport(post: Post) {
        startActivityForResult(ReportPostActivity.newIntent(this, post), 1009)
    }

    // Goes through the view model, and renderSetEditPost opens the editor on Success.
    override fun onPostEdit(post: Post) {
        viewModel.dispatch(Action.SetEditPost(post))
    }

    override fun onPinPost(post: Post) {
    }

    override fun onUnpinPost(post: Post) {
    }

    // The post and a toast disappear before the delete is sent; nothing here restores the post.
    override fun onPostDelete(post: Post) {
        feedAdapter.removePost(post)
        Toast.makeText(this, R.string.community_deleted_message, Toast.LENGTH_SHORT).show()
        viewModel.dispatch(Action.DeletePost(post.uuid))
    }

    override fun onUnlikePost(post: Post) {
        feedAdapter.deleteReaction(post)
    }

    // Updates the adapter and analytics first. An update of an existing reaction dispatches
    // UpdateReaction; otherwise LikePost carries whether the post now has a reaction.
    override fun onLikePost(post: Post, isUpdate: Boolean) {
        feedAdapter.updatePostReaction(post)
        trackLikePost(post)
        if (isUpdate) {
            viewModel.dispatch(Action.UpdateReaction(post))
        } else {
            if (!isUpdate) {
                viewModel.dispatch(Action.LikePost(post, post.userReactionType.isNotNull()))
            }
        }
    }

    // A post with a reaction counts as a like, with the group id added as a parameter when the
    // post belongs to a group; a post with no reaction counts as an unlike.
    private fun trackLikePost(post: Post) {
        if (post.userReactionType.isNotNull()) {
            post.groupId?.let {
                PostAnalytics.trackAction(
                    analytics,
                    "connect:post_like",
                    mutableMapOf(
                        "connect:post_like" to it
                    )
                )
            } ?: PostAnalytics.trackAction(analytics, "connect:post_like")
        } else PostAnalytics.trackAction(analytics, "connect:post_unlike")
    }

    // Code 1002 routes the reply screen's result to updatePostReplyCountAndPreviews.
    override fun openReplies(post: Post) {
        ReplyActivity.startWith(this, post, null, null, null, 1002)
    }

    override fun openCategoryReactions(post: Post) {
        ReactionsCategoryActivity.startWith(this, post)
    }

    // Saving shows a snackbar whose flag is true when connectivity is at or above
    // INTERNET_UNVALIDATED in the enum's order. Unsaving dispatches DeleteBookmark and shows no
    // snackbar.
    override fun onSaveBookmark(post: Post, saved: Boolean) {
        if (saved) {
            viewModel.dispatch(Action.SaveBookmark(post))
            viewReference?.let { view ->
                PostSnackbar.showSnackbar(
                    networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED,
                    view
                ).scope(this)
            }
        } else viewModel.dispatch(Action.DeleteBookmark(post))
    }

    override fun onFollow(post: Post) {
    }

    override fun onDoubleTapToLike(post: Post) {
        likePost(post)
    }

    override fun onClickCommentSection(post: Post) {
        ReplyActivity.startWith(this, post, null, null, null, 1002)
    }

    override fun onCommentFocus(hasFocus: Boolean) {}

    // The tap position is ignored; both double-tap paths end in likePost.
    override fun onDoubleTapToLike(post: Post, yPosition: Float) {
        this.onDoubleTapToLike(post)
    }

    // Opens the replies on the tapped reply and its parent, under the same 1002 request code.
    override fun openAnchorReply(post: Post, reply: Reply) {
        ReplyActivity.startWith(this, post, reply.uuid, reply.parentUuid, null, 1002)
    }

    // The created reply comes back through renderCreateReply, which inserts it inline under
    // postId.
    override fun commentSubmitted(comment: String, post: Post) {
        viewModel.dispatch(Action.Reply(post.uuid, comment))
    }

    override fun onShowReactions(feedReaction: DialogFragment) {
        feedReaction.show(supportFragmentManager, "Reaction Dialogue")
    }

    // Selecting only marks the option in the adapter; nothing is sent until onVote.
    override fun onSelect(pollOptionId: String, postId: String) {
        feedAdapter.updatePollOption(pollOptionId, postId)
    }

    override fun onVote(pollOptionId: String, postId: String) {
        viewModel.dispatch(Action.Vote(pollOptionId, postId))
    }

    // Registered in a property initializer, that is while the activity is constructed, which meets
    // the Activity Result API's rule that launchers be registered before the activity is started.
    private val videoFeedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a Map payload is applied; any other type or a missing extra leaves the feed
                // unchanged. The cast is unchecked, so entries are assumed to be post uuids with
                // their Post values.
                when (val postsUpdate = result.data?.getSerializableExtra("posts_update_extra")) {
                    is Map<*, *> -> {
                        val modifiedPosts = postsUpdate as Map<String, Post>
                        feedAdapter.updateModifiedPosts(modifiedPosts)
                    }
                }
            }
        }

    // The video screen returns its result to videoFeedLauncher, which applies any modified posts
    // to the feed.
    override fun openVideoWorld(
        post: Post?,
        group: Group?,
        resumePosition: Long,
        groupUuid: String?,
        videoWorldOptions: ActivityOptionsCompat
    ) {
        ConnectVideosActivity.launchForResult(
            this,
            videoFeedLauncher,
            post,
            group,
            resumePosition,
            groupUuid,
            videoWorldOptions
        )
    }

    override fun showOptions(fragment: DialogFragment) {
        fragment.show(supportFragmentManager, "Action Dialogue")
    }

    // Does nothing on the own profile or when the tapped member is the one already shown.
    // Otherwise it opens another profile screen carrying "ARG_USER", the same extra
    // newIntent(context, user) sets.
    override fun onUserClicked(user: CommunityUser) {
        if (!isSelf && user.uuid != currentUser?.uuid) {
            val intent = newIntent(this).apply {
                putExtra("ARG_USER", user)
            }
            startActivity(intent)
        }
    }

    // fetchMoreData ignores page and totalItemsCount and loads the next page keyed by the last
    // post uuid, always returning true. Starting a drag moves focus to the list.
    override val connectFeedOnScroll = object :
        RecyclerInfiniteScrollListener(5) {
        override fun fetchMoreData(page: Int, totalItemsCount: Int): Boolean {
            getUserFeed(refresh = false)
            return true
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                recyclerView.requestFocus()
            }
        }
    }

    // Uses request code 1003, which onActivityResult has no branch for.
    override fun onCreatePostFromEmptyState() {
        CreatePostActivity.start(this, requestCode = 1003)
    }

    // The incoming base context is passed through `$InternalALPlugin`.wrap before the superclass
    // attaches it.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    // Calls the plugin hook for every inflated view, discards what it returns and then returns the
    // default inflation result.
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
