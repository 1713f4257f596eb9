/*
 * Hosts the community feed screen as a Compose picker of tabs, each showing a feed or the groups
 * browser, and tracks the selected tab in one observable `feedTab` state. `onCreate` injects
 * services and picks the starting tab from the activity extras and then the fragment arguments.
 * `onResume` refreshes the nav bar and notification data and applies any pending new post. Callers
 * and child content reach back through the bridge and click-handler overrides to switch tabs, move
 * to the newest feed, prune a left group's posts, or open profiles, search and group screens.
 */
package com.belvarex.community.feed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.HasActiveScreenName
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.ConnectUtil
import com.belvarex.community.common.compose.OnLifecycleEvent
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.common.settings.network.SettingClient
import com.belvarex.community.common.store.ConnectTempStore
import com.belvarex.community.connect.notifications.service.NotificationService
import com.belvarex.community.connect.profile.extensions.isSelf
import com.belvarex.community.databinding.FragmentFeedFollowingBinding
import com.belvarex.community.databinding.FragmentFeedRecentBinding
import com.belvarex.community.databinding.FragmentFeedTrendingBinding
import com.belvarex.community.feed.common.UserProfileClickHandler
import com.belvarex.community.feed.experiment.ConnectTabSimplificationExperiment
import com.belvarex.community.feed.following.FollowingFeedFragment
import com.belvarex.community.feed.recent.RecentFeedFragment
import com.belvarex.community.feed.trending.TrendingFeedFragment
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity
import com.belvarex.community.groups.browsegroups.browse.presentation.BrowseGroupsViewModel
import com.belvarex.community.groups.browsegroups.browse.presentation.State
import com.belvarex.community.groups.categories.presentation.GroupCategoryLandingActivity
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.groups.entry.GroupEntryRouter
import com.belvarex.community.groups.groupinfo.di.GroupInfoViewModelFactory
import com.belvarex.community.groups.groupinfo.presentation.GroupInfoViewModel
import com.belvarex.community.groups.search.presentation.GroupsSearchActivity
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.ui.HasNavBar
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectFragment :
    ConnectBaseFragment(),
    HasActiveScreenName,
    ConnectFragmentLegacyBridge,
    UserProfileClickHandler {

    /**
     * Created in onCreate from the component's GroupInfoViewModelFactory and scoped to this
     * fragment.
     */
    lateinit var groupViewModel: GroupInfoViewModel

    /**
     * Post handed in through the "post_extra" argument; onResume consumes it once and then clears
     * it.
     */
    private var newPost: Post? = null
    /**
     * Set when the newest-feed tab is selected during a new-post move; the next onResume skips
     * pagination tracking once and then resets it.
     */
    private var newPostLoad: Boolean = false

    companion object {

        /**
         * Returns null when args is null; otherwise the keys match the ones onCreate reads back,
         * so a tab and post given here become the starting state.
         */
        fun createArgBundle(args: ConnectFragmentArgs?): Bundle? = args?.let {
            bundleOf(
                "tab_extra" to args.tab,
                "post_extra" to args.post
            )
        }
    }

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var settingClient: SettingClient

    @Inject
    lateinit var userPreferencesManager: UserPreferencesManager

    /**
     * Compose-observable, so any composable that reads it recomposes when a tab change writes it;
     * starts on TRENDING unless the extras or arguments say otherwise.
     */
    private var feedTab = mutableStateOf(FeedTab.TRENDING)

    /**
     * Maps the picker position straight onto FeedTab.entries by ordinal, so positions must stay
     * within the enum's size or the lookup throws.
     */
    internal val onPageChangeListener: (Int) -> Unit = { position ->
        feedTab.value = FeedTab.entries[position]
        val tree = Timber.tagged("ConnectFragment")
        if (tree.isLoggable(Log.DEBUG, null)) {
            // The message interpolates the MutableState object itself, not only its value.
            tree.rawLog(Log.DEBUG, null, null, "onPageChangeListener: $position, tab: $feedTab")
        }
    }


    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches the created state; launching from later click
     * handlers would fail otherwise.
     */
    private val openBackRefreshResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result is not used
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enables this fragment's options menu, which fetchNotifications later invalidates so it
        // is rebuilt.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        val injectable = CommunitySingleton.getComponent(requireContext())
        // Injection must precede any use of the @Inject fields and of the component-built
        // view-model factory below.
        injectable.inject(this)

        val bundle = requireActivity().intent.extras

        val tree = Timber.tagged("ConnectFragment")
        if (tree.isLoggable(Log.DEBUG, null)) {
            tree.rawLog(Log.DEBUG, null, null, "Args: $arguments, Extras: $bundle")
        }

        groupViewModel = ViewModelProvider(this, getViewModelFactory())[GroupInfoViewModel::class.java]

        // A key without a FeedTab value makes the cast throw, so callers must store the enum
        // itself under "tab_extra".
        if (bundle != null && bundle.containsKey("tab_extra")) {
            feedTab.value = bundle.getSerializable("tab_extra") as FeedTab
            val tabTree = Timber.tagged("ConnectFragment")
            if (tabTree.isLoggable(Log.DEBUG, null)) {
                tabTree.rawLog(Log.DEBUG, null, null, "TabValue set to ${feedTab.value}")
            }
        }

        // Applied after the activity extras, so the arguments win: extras TRENDING plus arguments
        // FOLLOWING leaves FOLLOWING selected.
        arguments?.let { bundle ->
            if (bundle.containsKey("tab_extra")) {
                feedTab.value = bundle.getSerializable("tab_extra") as FeedTab
            }
            // Read on every create, so a post arriving in the arguments is replayed by the next
            // onResume.
            newPost = bundle.getParcelable("post_extra")
        }
    }

    /**
     * Delegates to the child fragment shown for the current tab when it reports its own screen
     * name; with no such child it reports "connect".
     */
    override val activeScreenName: ScreenName get() {
        val currentTab = getCurrentFragmentTab()
        return if (currentTab is HasActiveScreenName) {
            currentTab.activeScreenName
        } else {
            ScreenName.invoke("connect")
        }
    }

    override val currentTab: FeedTab
        get() = feedTab.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Compose hosts the whole screen; the tab list is built fresh on each composition of
        // setContent.
        return ComposeView(requireContext()).apply {
            setContent {
                // Read once when first composed; later writes to feedTab do not change this
                // starting index.
                val selectedTabIndex = remember { feedTab.value.index }
                WWTheme {
                    ConnectFragmentContainer(getPickerTabs(), selectedTabIndex, onPageChangeListener)
                }
            }
        }
    }

    /**
     * Returns the list of tabs to show based on simplify mobile connect experiment.
     */
    internal fun getPickerTabs(): ImmutableList<Tab> {
        // The experiment gives two tabs (For You and Groups); otherwise four legacy tabs,
        // Trending, New, Following and Groups, in that order.
        val tabs = if (ConnectTabSimplificationExperiment.showSimplifiedTabs()) {
            getExperimentTabStructure()
        } else {
            getLegacyTabStructure()
        }
        return tabs.toImmutableList()
    }

    internal fun onSearchClicked() {
        // Launch the group search screen
        openBackRefreshResult.launch(GroupsSearchActivity.newIntent(requireContext()))
    }

    internal fun onCategoryClicked(category: GroupsCategory) {
        // Launched for a result only to reach the registered callback; the result itself is
        // ignored.
        openBackRefreshResult.launch(
            GroupCategoryLandingActivity.newIntent(requireContext(), category)
        )
    }

    internal fun onJoinedGroupSelected(group: GroupUiModel) {
        GroupEntryRouter.routeToGroup(requireContext(), group)
    }

    private fun getCurrentFragmentTab(): androidx.fragment.app.Fragment? {
        // Child fragments are found by tag, where the tag is the FeedTab name of the selected tab.
        return childFragmentManager.findFragmentByTag(feedTab.value.name)
    }

    override fun onResume() {
        super.onResume()
        // Title and nav bar are reset on every resume because other screens may have changed them.
        requireActivity().setTitle(getString(R.string.nav_connect))
        clearBottomNav()
        fetchNotifications()
        // Consumes the pending post: switches to the newest-feed tab, hands the post to the recent
        // feed, then clears it so it is not shown twice.
        newPost?.let {
            moveToTopOfNewTab(it)
            newPost = null
        }
        // When the new-post move above just ran, newPostLoad is true and this resume skips
        // pagination tracking; either way the flag is cleared afterwards.
        if (!newPostLoad) {
            (getCurrentFragmentTab() as? CanTrackPagination)?.trackPagination(analytics, 0)
        }
        newPostLoad = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes clearBottomNav, which may have set this to false while notifications were turned
        // off globally.
        CommunitySingleton.isUpdateFromNetwork = true
        refreshBottomNav()
    }

    fun fetchNotifications() {
        val tree = Timber.tagged("ConnectFragment")
        if (tree.isLoggable(Log.DEBUG, null)) {
            tree.rawLog(Log.DEBUG, null, null, "fetchNotifications called")
        }
        // Runs on the fragment's lifecycle scope, so leaving the lifecycle cancels both network
        // calls.
        lifecycleScope.launch {
            // A null remote user skips the notification update and still goes on to the video
            // settings.
            communityUserManager.getRemoteCommunityUser()?.let { user ->
                communityUserManager.updateCommunityUser(user)
                val unReadNotification = user.totalUnreadNotifications
                ConnectTempStore(requireContext()).apply {
                    setUnreadNotificationCount(unReadNotification)
                    // For example 3 unread stores count 3 and a true flag; 0 stores count 0 and
                    // false.
                    setHasUnreadNotifications(unReadNotification > 0)
                }
            }
            try {
                val videoSettings = settingClient.getVideoSettings()
                ConnectSettingsPreferences(requireContext(), communityUserManager).apply {
                    // Each setting is written only when the server supplied it, leaving the stored
                    // value otherwise.
                    videoSettings.maxDuration?.let { setUgcMaxVideoLength(it.toLong()) }
                    videoSettings.pingInterval?.let {
                        setUgcEncodingStatusInterval(it.toLong())
                    }
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still stops; any other error is only
                // logged and the menu is still invalidated.
                if (e is CancellationException) throw(e)
                val errorTree = Timber.tagged("ConnectFragment")
                if (errorTree.isLoggable(Log.ERROR, null)) {
                    errorTree.rawLog(Log.ERROR, null, e, "error retrieving video settings.")
                }
            }
            // Uses activity? since the fragment may no longer be attached when the network calls
            // return.
            activity?.invalidateOptionsMenu()
        }
    }

    override fun setCurrentItem(item: Int) {
        FeedTab.entries.map { it.index }.contains(item)
        feedTab.value = FeedTab.entries[item]
    }

    override fun onNewPostData(post: Post?) {
        renderTabFeedWithPost(post)
    }

    override fun moveToTopOfNewTab(post: Post) {
        feedTab.value = FeedTab.NEW
        notifyOfNewPost(post)
        moveToTopOfNewFeed()
    }

    override fun moveToNewTab(): RecentFeedFragment? = moveToNewFeedTab() as? RecentFeedFragment

    override fun removePostsOfLeftGroup(group: Group?) {
        // remove this group's posts from each tab
        getRecentFeedFragment()?.removeGroupPosts(group)
        // Each feed fragment is found by its container id; ones not present are skipped.
        getFollowingFeedFragment()?.removeGroupPosts(group)
        getTrendingFeedFragment()?.removeGroupPosts(group)
    }

    private fun clearBottomNav() {
        refreshBottomNav()
        // With global notifications off, the badge is cleared on the server and network badge
        // updates are paused until onDestroy.
        if (!ConnectUtil.isGlobalNotificationEnabled()) {
            CommunitySingleton.isUpdateFromNetwork = false
            lifecycleScope.launch {
                // A failed clear is logged and otherwise ignored, so resume carries on.
                runCatching { notificationService.clearBadgeCount() }.onFailure {
                    val tree = Timber.tagged("ConnectFragment")
                    if (tree.isLoggable(Log.ERROR, null)) {
                        tree.rawLog(Log.ERROR, null, it, "clearBottomNav")
                    }
                }
            }
        }
    }

    private fun refreshBottomNav() {
        (requireActivity() as? HasNavBar)?.refreshNavBar()
    }

    private fun renderTabFeedWithPost(post: Post?) {
        val tab = moveToNewTab()
        // Refreshes only when a post was given, the recent feed was found and its adapter already
        // holds items.
        if ((post != null) && (tab != null) && (tab.feedAdapter?.isNotEmpty() == true)) {
            tab.refreshData(post.uuid, 1)
        }
    }

    private fun getTrendingFeedFragment(): TrendingFeedFragment? {
        return childFragmentManager.findFragmentById(R.id.fragment_feed_trending) as? TrendingFeedFragment
    }

    private fun getRecentFeedFragment(): RecentFeedFragment? {
        return childFragmentManager.findFragmentById(R.id.fragment_feed_recent) as? RecentFeedFragment
    }

    private fun getFollowingFeedFragment(): FollowingFeedFragment? {
        return childFragmentManager.findFragmentById(R.id.fragment_feed_following) as? FollowingFeedFragment
    }

    private fun moveToTopOfNewFeed() {
        // Does nothing until the view exists, which also means newPostLoad stays unset before
        // onCreateView.
        view?.let {
            val tab = moveToNewFeedTab()
            (tab as? CanScrollToTop)?.smoothScrollToTop()
        }
    }

    private fun moveToNewFeedTab(): androidx.fragment.app.Fragment? {
        // Writing the state switches the picker to the newest-feed tab and marks the load so the
        // next onResume skips pagination tracking.
        feedTab.value = FeedTab.NEW
        newPostLoad = true

        return null
    }


    private fun notifyOfNewPost(post: Post?) {
        val recentFeedFragment = getRecentFeedFragment()
        // Skipped when the post is null or the recent feed fragment is not in the child manager.
        if (recentFeedFragment != null && post != null) {
            recentFeedFragment.handleNewPost(post)
        }
    }

    override fun onUserClicked(user: CommunityUser) {
        // The signed-in user always gets the full profile; others get the half sheet when that
        // feature is on, else the full profile.
        if (communityUserManager.isSelf(user)) {
            navigateToConnectProfile(user)
        } else {
            if (isEnabled(CommunityFeature.PROFILE_HALF_SHEET)) {
                startActivity(
                    UserProfileHalfSheetActivity.newIntent(requireContext(), user)
                )
            } else {
                navigateToConnectProfile(user)
            }
        }
    }

    private fun navigateToConnectProfile(user: CommunityUser): Intent {
        // The user goes under "ARG_USER" and the screen starts for result with request code 1004.
        return UserProfileActivity.newIntent(requireContext()).apply { putExtra("ARG_USER", user) }
            .also { startActivityForResult(it, 1004) }
    }

    
    private fun getLegacyTabStructure(): List<Tab> {
        return listOf(
            Tab(requireContext().getString(FeedTab.TRENDING.titleResId)) {
                Surface(
                    Modifier.fillMaxSize(),
                    WWShape.RoundedCornerShape(Radius.Large, Radius.Large),
                    WWTheme.systemTokens.bgGrey
                ) {
                    // The legacy Trending tab fills the whole space; the New and Following tabs
                    // use the same rounded grey surface without fillMaxSize.
                    LegacyTabContent(this@ConnectFragment).Content()
                }
            },
            Tab(requireContext().getString(FeedTab.NEW.titleResId)) {
                Surface(
                    shape = WWShape.RoundedCornerShape(Radius.Large, Radius.Large),
                    color = WWTheme.systemTokens.bgGrey
                ) {
                    LegacyRecentTabContent(this@ConnectFragment)
                }
            },
            Tab(requireContext().getString(FeedTab.FOLLOWING.titleResId)) {
                Surface(
                    shape = WWShape.RoundedCornerShape(Radius.Large, Radius.Large),
                    color = WWTheme.systemTokens.bgGrey
                ) {
                    LegacyFollowingTabContent(this@ConnectFragment)
                }
            },
            Tab(requireContext().getString(FeedTab.GROUPS.titleResId)) {
                val viewModel = mavericksViewModel<BrowseGroupsViewModel, State>()
                // Joined groups reload on every resume, so groups joined or left on other screens
                // show up on return.
                OnLifecycleEvent { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        viewModel.loadJoinedGroups()
                    }
                }
                val groupsCategories = GroupsUtils.getGroupsCategories()
                // A null joined-group list is shown as empty rather than skipping the content.
                val joinedGroups = viewModel.collectAsState().value.joinedGroups() ?: emptyList()
                WWTheme {
                    ConnectBrowseGroupsContent(this@ConnectFragment, joinedGroups, groupsCategories)()
                }
            }
        )
    }

    private fun getExperimentTabStructure(): List<Tab> = listOf(
        Tab(requireContext().getString(ConnectTab.FOR_YOU.titleResId)) {
            // Remembered inside this tab's composition, so the inner feed selection starts at 0
            // each time the tab is first composed.
            val selectedTab = remember { mutableIntStateOf(0) }
            // Inflaters in the order trending, recent, following; the inner selection index picks
            // among them by this order.
            val bindings: List<(LayoutInflater, ViewGroup?, Boolean) -> ViewBinding> = listOf(
                FragmentFeedTrendingBinding::inflate,
                FragmentFeedRecentBinding::inflate,
                FragmentFeedFollowingBinding::inflate
            )
            Surface(
                Modifier.fillMaxSize(),
                WWShape.RoundedCornerShape(Radius.Large, Radius.Large),
                WWTheme.systemTokens.bgGrey
            ) {
                ConnectExperimentTabContent(this@ConnectFragment, selectedTab, bindings)()
            }
        },
        Tab(requireContext().getString(ConnectTab.GROUPS.titleResId)) {
            val viewModel = mavericksViewModel<BrowseGroupsViewModel, State>()
            OnLifecycleEvent { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.loadJoinedGroups()
                }
            }
            val groupsCategories = GroupsUtils.getGroupsCategories()
            val joinedGroups = viewModel.collectAsState().value.joinedGroups() ?: emptyList()
            WWTheme {
                ConnectBrowseGroupsContent(this@ConnectFragment, joinedGroups, groupsCategories)()
            }
        }
    )

    private fun getViewModelFactory(): GroupInfoViewModelFactory {
        // Built from the same component used for injection, so it must be called after the context
        // is attached.
        return CommunitySingleton.getComponent(requireContext())
            .groupsComponent()
            .groupInfoComponent()
            .groupInfoViewModelFactory()
    }
}
