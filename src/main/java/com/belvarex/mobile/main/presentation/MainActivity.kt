/*
 * Builds the main screen around a Compose bottom nav and a Compose drawer on the end side.
 * MainViewModel holds the current tab and reports the member and notification count, which
 * onCreate copies into state flows that the app bar collects along with chat state from the chat
 * SDK and badges sent by local broadcast. Tab selection goes through BottomNavListener, which asks
 * getFragmentForScreenId for each screen. onCreate must inject first, because the lazy view model
 * and the fragment providers read injected fields.
 */
package com.belvarex.mobile.main.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belvarex.clinic.ui.SequenceFragment
import com.belvarex.community.feed.CommunityFragmentArgsProvider
import com.belvarex.community.feed.ConnectFragment
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.HasDrawer
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mobile.R
import com.belvarex.mole.appia.sidemenus.MenuGroup
import com.belvarex.mole.appia.sidemenus.MoleMenuItem
import com.belvarex.mole.data.MoleAction
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.react.ReactConstants
import com.belvarex.foundation.util.openWebView
import com.belvarex.tracking.extensions.routeToScreen
import com.sendbird.android.SendbirdChat
import com.belvarex.wwchat.util.tryGetTotalUnreadMessageCount
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.belvarex.foundation.ui.HasNavBar
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.widget.BottomNavListener
import com.belvarex.explore.common.explore
import com.belvarex.explore.ui.ExploreFragment
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect
import com.belvarex.foundation_util.appia.journey
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.foundation_util.appia.activity
import com.belvarex.foundation_util.appia.bloodSugar
import com.belvarex.foundation_util.appia.food
import com.belvarex.foundation_util.appia.glucose
import com.belvarex.foundation_util.appia.weight
import com.belvarex.journey.common.JourneyFragmentProvider
import com.belvarex.mobile.main.di.MainComponent
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.myday.ui.FoodAppIAFragmentProvider
import com.belvarex.activity.appia.ActivityAppIAFragmentProvider
import com.belvarex.weight.weightjourney.ui.WeightAppIAFragmentProvider
import com.belvarex.diabetes.details.ui.BDS.BDSGlucoseAppIaFragmentProvider
import com.belvarex.diabetes.details.ui.BloodSugarAppIaFragmentProvider
import com.belvarex.diabetes.glucometrics.ui.GlucometricsAppIaFragmentProvider
import com.belvarex.myday.ui.MyDayFragment
import com.belvarex.mole.appia.plugin.NavItemUpdateData
import com.belvarex.theme.WWTheme
import com.belvarex.whattoeat.ui.WhatToEatFragment
import com.belvarex.whattoeat.ui.whatToEat

/**
 * The app's main screen, the activity BaseApplication's main-activity intent opens after sign-in:
 * the bottom nav of the tabs MainComponent's AppConfigProvider gives, each tab's screen shown in
 * the content frame by BottomNavListener.
 */
class MainActivity : ToolbarActivity(), HasNavBar, HasDrawer {

    /**
     * Set by MainComponent's inject in onCreate; reading any of these before that throws.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory
    lateinit var journeyFragmentProvider: JourneyFragmentProvider
    lateinit var communityFragmentArgsProvider: CommunityFragmentArgsProvider

    /**
     * Lazy so the factory is read only after injection; the view model survives configuration
     * changes through the activity's ViewModelProvider.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this, viewModelProvider)[MainViewModel::class.java] }
    lateinit var bottomNavListener: BottomNavListener<MainActivity>
    /**
     * Replaced by onCreate and refreshNavBar; selectTab, onTabSelected and getFragmentForScreenId
     * all check screen ids against this list.
     */
    var bottomNavTabs: List<TabMenuItem> = emptyList()
    private var bottomNavView: ComposeView? = null

    /** The side menu's groups, the member's Connect profile and notification count (SideMenuHost, the app bar). */
    val sideMenu = MutableStateFlow<List<MenuGroup>>(emptyList())
    /**
     * Filled from the view model's UserUpdated and NotificationsUpdated states; the app bar
     * recomposes on each new value.
     */
    val userFlow = MutableStateFlow<CommunityUser?>(null)
    val notificationCountFlow = MutableStateFlow<Int?>(null)
    /**
     * Only the app bar reads this, and loadChatGroupStatus is the only code given the activity
     * that could set it.
     */
    val userIsInGroupChatChannelFlow = MutableStateFlow(false)
    /** The member's unread chat messages, as the chat SDK counts them; observeChatIndicator hands them to the app bar. */
    val chatNotificationCountFlow = MutableSharedFlow<Int>(replay = 1)
    /**
     * Compose state so a write through updateChatIndicator recomposes the app bar badge.
     */
    private val chatIndicator = mutableIntStateOf(0)
    /**
     * Computed once in onCreate, so a change to the member's GLP flag or the feature shows only
     * after the activity is recreated.
     */
    private var isCombinedGlp = false

    /** The nav item plugins' badges (ConnectNavItemPlugin and the others), sent by local broadcast. */
    private val navItemUpdates = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra or item list does nothing; per item, a null badge clears that tab's
            // notification and any other badge replaces it.
            intent.getParcelableExtra<NavItemUpdateData>("nav_bar_update_data")?.items?.forEach { item ->
                val badge = item.badge
                if (badge == null) viewModel.clearBottomNavNotification(item.screenId)
                else viewModel.addBottomNavNotification(item.screenId, badge)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so injected fields are ready before the base class's setup
        // reads any of them.
        MainComponent.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        // Passing the saved bundle lets the listener restore what onSaveInstanceState stored.
        bottomNavListener = BottomNavListener(this, savedInstanceState)
        bottomNavTabs = MainComponent.getComponent(this).appConfigProvider().tabs(this)
        // A null stored user counts as not GLP; the read blocks until the user is loaded.
        isCombinedGlp = getAppComponent().userManager().getUserBlocking()?.isGlpEnabled() == true &&
            CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()
        setContentView(null as android.view.View?)
        setupAppBar()
        // States other than these two leave the flows unchanged.
        viewModel.observableState.observe(this) { state ->
            when (state) {
                is State.UserUpdated -> userFlow.value = state.user
                is State.NotificationsUpdated -> notificationCountFlow.value = state.notificationCount
                else -> Unit
            }
        }
        // runCatching keeps a failed chat status load from cancelling or crashing the activity's
        // scope.
        lifecycleScope.launch { runCatching { loadChatGroupStatus(this@MainActivity) } }
        lifecycleScope.launch { observeChatIndicator(this@MainActivity) }
        // Paired with the unregister in onDestroy; the receiver is registered before the plugins
        // run so their first badges are caught.
        LocalBroadcastManager.getInstance(this).registerReceiver(navItemUpdates, IntentFilter("nav_bar_updated"))
        // Starts the tab plugins, whose badges come back through the nav_bar_updated broadcast.
        invokeNavItemPlugins(this, this, bottomNavTabs)
        viewModel.dispatch(Action.LoadUser)
        viewModel.dispatch(Action.Load)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; a null count or an error emits nothing, and replay 1 keeps the
        // latest count for a collector that starts later.
        SendbirdChat.tryGetTotalUnreadMessageCount(this) { count, e ->
            if (count != null && e == null) chatNotificationCountFlow.tryEmit(count)
        }
    }

    fun updateChatIndicator(count: Int) {
        chatIndicator.intValue = count
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(navItemUpdates)
        super.onDestroy()
    }

    override fun useUpArrow(): Boolean = false

    /** The app bar (AppBarContent) of the current tab takes the toolbar's place. */
    private fun setupAppBar() {
        // Nothing is drawn until the view model has a current tab, because the content sits inside
        // the let on currentTabItem.
        collapsingToolbar.isVisible = false
        addAppBarView(ComposeView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent {
                val userInGroupChats = userIsInGroupChatChannelFlow.collectAsState()
                val notifications = notificationCountFlow.collectAsState()
                val connectUser = userFlow.collectAsState()
                viewModel.currentTabItem.collectAsState().value?.let { tabItem ->
                    WWTheme {
                        AppBarContent(tabItem, this@MainActivity, isCombinedGlp, connectUser, userInGroupChats,
                            notifications, chatIndicator).invoke()
                    }
                }
            }
        })
    }

    /**
     * Looked up on every access, so it is valid only after the layout holding drawer_layout is
     * set.
     */
    private val drawer: DrawerLayout
        get() = findViewById(R.id.drawer_layout)

    override fun setupNavDrawer() {
        val view = ComposeView(this)
        view.setContent { SideMenuHost(this, view).invoke() }
        // Drawn on the end side; openDrawer, closeDrawer and isDrawerOpen all use END to match.
        drawer.addView(view, DrawerLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.END
        ))
    }

    override fun openDrawer() {
        // The side menu is read again from the config on each open, so it follows config changes.
        sideMenu.value = MainComponent.getComponent(this).appConfigProvider().sideMenu(this)
        drawer.openDrawer(GravityCompat.END)
    }

    override fun closeDrawer() = drawer.closeDrawer(GravityCompat.END)

    override fun isDrawerOpen(): Boolean = drawer.isDrawerOpen(GravityCompat.END)

    /** A side menu item's action: an app link through the app's deep links, a web page, a React Native screen. */
    fun onDrawerMenuItemSelected(item: MoleMenuItem) {
        sendDrawerClickAnalytics(item.id)
        val url = item.action.url.orEmpty()
        when (item.action.type) {
            MoleAction.Type.WEB -> openWebView(item.title, url)
            MoleAction.Type.REACT_NATIVE ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${ReactConstants.deeplinkScheme(this)}://$url")))
            else -> routeToScreen(Uri.parse(url))
        }
    }

    fun sendDrawerClickAnalytics(name: String) = analytics.trackAction(name)

    fun openWorkshopFinder() = routeToScreen(R.string.deeplink_studio_finder)

    fun openChat() = routeToScreen(R.string.deeplink_ww_chat)

    fun isDirectMemberChatEnabled(): Boolean = WWChatFeature(this).isDirectMemberChatEnabled()

    override fun setupNavBar(rootView: ViewGroup) {
        // Kept in bottomNavView so toggleBottomNavVisibility can hide it; before this runs the
        // toggle does nothing.
        val view = ComposeView(this).apply {
            setContent { WWTheme { BottomNavContent(this@MainActivity).invoke() } }
        }
        rootView.addView(view, CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM })
        bottomNavView = view
    }

    override fun refreshNavBar() {
        // Re-reads the tabs and re-runs their plugins so badges follow the new tab list.
        bottomNavTabs = MainComponent.getComponent(this).appConfigProvider().tabs(this)
        invokeNavItemPlugins(this, this, bottomNavTabs)
    }

    override fun toggleBottomNavVisibility(isVisible: Boolean) {
        bottomNavView?.isVisible = isVisible
    }

    override fun onTabSelected(screenId: ScreenId) {
        // A screen id with no tab in the bar is ignored.
        bottomNavTabs.firstOrNull { it.tabItem.screenId == screenId }?.let {
            viewModel.dispatch(Action.UpdateNavItem(it.tabItem))
        }
    }

    /** The tab the intent names (getNavBarSelectionIntent), else on a first start the first tab. */
    override fun updateNavBarSelection(intent: Intent) {
        // The intent's tab wins, then the tab already shown, then the first tab; with none of
        // these nothing is selected.
        val screenId = intent.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id")
            ?: viewModel.currentTabItem.value?.screenId
            ?: bottomNavTabs.firstOrNull()?.tabItem?.screenId
            ?: return
        // Removed so the same intent, delivered again, does not select the tab again.
        intent.removeExtra("nav_bar_selection_screen_id")
        selectTab(screenId)
    }

    fun selectTab(screenId: ScreenId) {
        // Screens My Day can show as its own tabs; for example weight with no weight tab in the
        // bar opens My Day, then its weight tab.
        val topTabs = setOf(ScreenId.food, ScreenId.weight, ScreenId.activity, ScreenId.bloodSugar, ScreenId.glucose)
        if (screenId !in topTabs || bottomNavTabs.any { it.tabItem.screenId == screenId }) {
            bottomNavListener.onNavigationItemSelected(screenId)
            return
        }
        // My Day's top tabs, as the tab links name them: My Day is shown on that tab (one it lacks: its default), once
        // its view exists (its view first shows the food tab).
        bottomNavListener.onNavigationItemSelected(ScreenId.myDay)
        // The fragment is found by its screen id's tag; if it is missing, or My Day has no tab for
        // the id, only My Day is shown.
        val myDay = supportFragmentManager.findFragmentByTag(ScreenId.myDay.toString()) as? MyDayFragment ?: return
        val tab = myDay.getScreenIdToTabMap()[screenId] ?: return
        if (myDay.view != null) return myDay.selectTab(tab)
        // Waits for the first non-null view owner, then removes itself so the tab is selected
        // once.
        myDay.viewLifecycleOwnerLiveData.observe(this, object : Observer<LifecycleOwner?> {
            override fun onChanged(value: LifecycleOwner?) {
                if (value == null) return
                myDay.viewLifecycleOwnerLiveData.removeObserver(this)
                myDay.selectTab(tab)
            }
        })
    }

    /**
     * Null means no screen for that id.
     */
    override fun getFragmentForScreenId(screenId: ScreenId): Fragment? = when (screenId) {
        ScreenId.connect -> ConnectFragment().apply {
            arguments = ConnectArgsLambda(communityFragmentArgsProvider).invoke(this@MainActivity)
        }
        // Created by reflection, so the provided class needs a no-argument constructor.
        ScreenId.journey -> journeyFragmentProvider.journeyFragmentClass.java.newInstance().apply {
            arguments = JourneyArgsProvider(journeyFragmentProvider).invoke(this@MainActivity)
        }
        ScreenId.whatToEat -> WhatToEatFragment()
        // My Day, on its food tab (registered with the meal time and dates the intent carried), its activity, weight, glucose and blood sugar tabs.
        ScreenId.myDay -> MyDayFragment().apply {
            // The tab providers are registered again each time a new My Day fragment is made.
            arguments = MyDayArgsProvider(screenId).invoke(this@MainActivity).also { args ->
                AppIaTabFragmentProvider.register(FoodAppIAFragmentProvider(screenId, args.getString("KEY_MEAL_TIME"),
                    args.getString("KEY_MEAL_DATE"), args.getString("KEY_TRENDS_WEEKLY_DATE"), null))
                AppIaTabFragmentProvider.register(ActivityAppIAFragmentProvider())
                AppIaTabFragmentProvider.register(WeightAppIAFragmentProvider())
                AppIaTabFragmentProvider.register(GlucometricsAppIaFragmentProvider())
                AppIaTabFragmentProvider.register(BloodSugarAppIaFragmentProvider())
                AppIaTabFragmentProvider.register(BDSGlucoseAppIaFragmentProvider())
            }
        }
        ScreenId.explore -> ExploreFragment()
        // The clinic's launch pad, with the query a clinic link put on the intent.
        ScreenId.clinic -> SequenceFragment().apply {
            // The extra may be absent, which puts a null url in the arguments.
            arguments = Bundle().apply { putString(SequenceFragment.ARG_SEQUENCE_URL, intent.getStringExtra("sequence_url")) }
        }
        // Global tracking's tab is the bar's centre button, which opens its own screen through its link
        // (BottomNavContent); a selection naming it shows an empty screen, so BottomNavListener finds it by
        // its tag when the next tab hides it.
        else -> if (bottomNavTabs.any { it.tabItem.screenId == screenId }) Fragment() else null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the listener's selection after the base class has saved its own state into the
        // same bundle.
        bottomNavListener.saveInstanceState(outState)
    }
}

/** The post that Connect's arguments took from the intent is dropped from it, so it opens once. */
internal fun removePostArgumentsFromIntent(intent: Intent, post: Post?) {
    if (post != null) intent.removeExtra("post_bundle")
}
