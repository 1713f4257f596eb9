/*
 * Robolectric tests that sign the member "kim" in against a local sign-in server, open
 * MainActivity from the intent the base application gives, and drive its Compose bottom bar, app
 * bar and side menu by finding semantics nodes and invoking their click actions. Each test then
 * asserts which fragment shows in the content frame, what the view model reports as the current
 * tab, or which activities were started. Process-wide component holders are cleared by reflection
 * before and after each test, and the extra servers, activity controllers and forced experiment
 * flags a test sets up are recorded so that tearDown or a finally block can undo them. The usual
 * order is: sign in, optionally configure more, build the activity with setup, wake the Compose
 * dispatcher, then poll with waitFor while pumpMainLooper runs as its step.
 */
package com.belvarex.mobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.clinic.ClinicFeatures
import com.belvarex.clinic.di.SequenceSingleton
import com.belvarex.clinic.ui.SequenceFragment
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.notifications.NotificationActivity
import com.belvarex.community.feed.ConnectFragment
import com.belvarex.crm.article.ui.ArticleActivity
import com.belvarex.crm.chat.model.ChatType
import com.belvarex.crm.chat.plugins.ChatFeature
import com.belvarex.crm.chat.ui.NewChatActivity
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.experiment.api.model.Variation
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.react.feature.ReactNativeFeature
import com.belvarex.react.ui.WWReactActivity
import com.belvarex.wwchat.SendbirdSdkSetup
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.di.CHAT_BASE_URL
import com.belvarex.wwchat.common.di.ChatCommonSingleton
import com.belvarex.wwchat.plugin.SendbirdInitSyncLoginPlugin
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.uikit.SendbirdUIKit
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.getBaseApplication
import com.belvarex.food.app.FoodFeature
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.foundation_util.appia.connect
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mobile.plugin.SequenceDeeplinkPlugin
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.tracking.global.ui.GlobalTrackingActivity
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.chat.ChatServer
import standin.cmx.CmxServer
import standin.community.CommunityServer
import standin.experiment.ExperimentServer
import standin.signin.SignInServer

/**
 * The main screen as a member reaches it: signed in against the sign-in stand-in (the login's own
 * call), the app's main-activity intent opens MainActivity with its bottom nav; a tap on the
 * Connect tab shows Connect's screen in the content frame and marks the tab as the current one.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * A new instance is built for each test with one account, and every sign-in in this class uses
     * these credentials. tearDown stops it after everything else is cleaned up.
     */
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    /**
     * Stays null until a test builds MainActivity. tearDown destroys the activity only when this
     * is set, so every test that builds it must store the controller here.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * This and the next three servers are assigned only by the tests that need them. tearDown
     * removes the matching base URL setting and stops each one that is not null.
     */
    private var community: CommunityServer? = null
    private var chat: ChatServer? = null
    private var experiments: ExperimentServer? = null
    private var cmx: CmxServer? = null
    /**
     * The help centre and React Native controllers sit on top of the main screen, so tearDown
     * destroys them before main.
     */
    private var help: ActivityController<ArticleActivity>? = null
    private var react: ActivityController<WWReactActivity>? = null

    /** Process-wide components made from an earlier test's Application are dropped. */
    private fun clearComponents() {
        // The static component field is set to null, so the next getAppComponent call builds its
        // graph from the current test's Application rather than a finished one.
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // The field is looked up on the companion class first, and the outer class is used when
        // that lookup throws, so a static holder in either place gets cleared.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
    }

    @Before
    fun setUp() {
        // Components are cleared before the first test as well, because an earlier test class in
        // the same process may have left them set.
        clearComponents()
        // Any sign-in that reaches the sign-in service goes to this test's server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        // The activities are paused, stopped and destroyed before the looper is pumped, so their
        // teardown callbacks run before the logout.
        help?.pause()?.stop()?.destroy()
        react?.pause()?.stop()?.destroy()
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        val app = AppHost().application
        // Logout runs through offMain, with the main looper pumped as its step, so any main-thread
        // work it waits on can still run.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        // Components are cleared again so that the graphs built during this test do not reach the
        // next one.
        clearComponents()
        community?.let { NetworkingSettings.remove(COMMUNITY_BASE_URL); it.stop() }
        // Chat state is dropped before its URL is removed and its server is stopped. The CMX
        // cleanup below also logs CRM out.
        chat?.let { dropChat(); NetworkingSettings.remove(CHAT_BASE_URL); it.stop() }
        experiments?.let { NetworkingSettings.remove(EXPERIMENT_BASE_URL); it.stop() }
        cmx?.let { NetworkingSettings.remove(CMX_BASE_URL); it.stop(); CRMSingleton.logout() }
        server.stop()
    }

    /**
     * Every Compose root under the decor view is collected depth first, and each root's semantics
     * tree is then flattened from its root node. A window with several Compose views therefore
     * yields all of their nodes in one list.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // A view that is a RootForTest is kept, and if it is also a ViewGroup its children are
        // still searched for nested roots.
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    /**
     * Requires an exact match with one of the node's text entries, and a node with no Text gives
     * false. For example, text "Connect" matches "Connect" but not "Connect, 2".
     */
    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    /**
     * Throws if the node has no OnClick action or if the action is null, so callers only pass
     * nodes they filtered on OnClick.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /** The member signs in ([afterSignIn] then runs) and the app's main-activity intent opens the main screen. */
    private fun openMainScreen(afterSignIn: () -> Unit = {}): MainActivity {
        val app = AppHost().application
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        afterSignIn()
        // setup drives the activity through its lifecycle. Storing the controller in main lets
        // tearDown destroy it.
        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        wakeComposeDispatcher()
        return main!!.get()
    }

    @Test
    fun signingInOpensTheMainScreenWhoseTabsSwitchScreens() {
        val app = AppHost().application
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val next = app.getBaseApplication().getMainActivityIntent(app)
        // The intent the base application returns after sign-in must name MainActivity.
        assertEquals(MainActivity::class.java.name, next.component?.className)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val activity = main!!.get()
        wakeComposeDispatcher()

        val connect = activity.getString(R.string.bottom_tab_title_connect)
        // The node list is re-read on every poll, because recomposition replaces nodes. A snapshot
        // taken once could miss the tab.
        waitFor("the bottom nav's Connect tab", step = ::pumpMainLooper) {
            nodes(activity).any { it.hasText(connect) }
        }
        // With global tracking off, the bar has the progress tab and no global tracking button.
        assertTrue(nodes(activity).any { it.hasText(activity.getString(R.string.bottom_tab_title_progress)) })
        val track = activity.getString(R.string.tracking_button_accessibility_label)
        // Content descriptions are compared as whole strings. Any node whose list holds the
        // tracking label fails the test.
        assertFalse(nodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(track) })
        // The node must carry both the tab title and a click action. A text-only node without
        // OnClick would make the invoke below throw.
        val tab = nodes(activity).first { it.hasText(connect) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        tab.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()

        // The fragment is looked up by a tag equal to the screen id's string, so this relies on
        // tab screens being added under that tag.
        val shown = activity.supportFragmentManager.findFragmentByTag(ScreenId.connect.toString())
        assertTrue("Connect's screen is shown", shown is ConnectFragment && shown.isVisible)
        // Besides the visible fragment, the view model's current tab must also have moved to
        // Connect.
        assertEquals(ScreenId.connect, activity.viewModel.currentTabItem.value?.screenId)
    }

    /** A selection naming a screen the bar lacks shows none; the next tab still takes the place of the screen showing. */
    @Test
    fun aTabAfterASelectionOfAScreenTheBarLacksTakesThePlaceOfTheScreenShowing() {
        val activity = openMainScreen()
        val connect = activity.getString(R.string.bottom_tab_title_connect)
        waitFor("the bottom nav's Connect tab", step = ::pumpMainLooper) { nodes(activity).any { it.hasText(connect) } }
        // This is the fragment showing in the content frame before any selection, and it is
        // checked at the end to be hidden.
        val first = activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!
        // With global tracking off, the bar has no global tracking tab and no screen is built for it.
        activity.selectTab(ScreenId("global-tracking"))
        // The Connect tab is clicked right after the unmatched selection, with no pump in between.
        nodes(activity).first { it.hasText(connect) && it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        pumpMainLooper()

        val shown = activity.supportFragmentManager.findFragmentByTag(ScreenId.connect.toString())
        assertTrue("Connect's screen is shown", shown is ConnectFragment && shown.isVisible)
        // Connect must have taken the first fragment's place, not merely been shown on top of it.
        assertFalse("the first tab's screen is hidden", first.isVisible)
    }

    /** The app bar's profile icon opens the side menu; its settings item opens settings. */
    @Test
    fun theAppBarsProfileIconOpensTheSideMenuWhoseSettingsItemOpensSettings() {
        val activity = openMainScreen()
        val profile = activity.getString(R.string.profile)
        // A function rather than a value, so each waitFor poll searches fresh nodes. A prefix
        // match allows text after the profile label in the description.
        fun profileIcon() = nodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.startsWith(profile) } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the app bar's profile icon", step = ::pumpMainLooper) { profileIcon() != null }
        profileIcon()!!.click()

        val settings = activity.getString(R.string.nav_drawer_settings)
        fun settingsItem() = nodes(activity).firstOrNull { it.hasText(settings) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor("the side menu's settings item", step = ::pumpMainLooper) { settingsItem() != null }
        settingsItem()!!.click()
        // Intents accumulate across polls. nextStartedActivity hands each started intent out once
        // and returns null when none are left, which ends generateSequence.
        val started = mutableListOf<String?>()
        waitFor("the settings screen", step = {
            pumpMainLooper()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }
        }) { SettingsActivity::class.java.name in started }
    }

    /** The app bar's workshops icon opens the workshop finder as its link opens it (the native finder's flag off: the web finder). */
    @Test
    fun theAppBarsWorkshopsIconOpensTheWorkshopFinder() {
        val activity = openMainScreen()
        val finder = activity.getString(R.string.nav_workshop_finder_title)
        fun workshopsIcon() = nodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.startsWith(finder) } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the app bar's workshops icon", step = ::pumpMainLooper) { workshopsIcon() != null }
        workshopsIcon()!!.click()
        val started = mutableListOf<Intent>()
        waitFor("the workshop finder", step = {
            pumpMainLooper()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
        }) { started.any { it.component?.className == CustomWebViewActivity::class.java.name } }
        // Reads the last intent started, so the web view activity must be the final start for its
        // page-name extra to be the one checked.
        assertEquals("meeting_finder", started.last().getStringExtra("extraTrackPageName"))
    }

    /** Connect's unread notifications are counted on the side menu's bell, which opens them. */
    @Test
    fun theSideMenusBellCountsConnectsUnreadNotificationsAndOpensThem() {
        val app = AppHost().application
        // Inside also, the assignment targets the class field, which lets tearDown stop this
        // server.
        val community = CommunityServer().also { community = it }
        NetworkingSettings.putString(COMMUNITY_BASE_URL, community.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Fetching the community user sends the member's token to the server, so lastBearer then
        // returns kim's token.
        offMain { CommunitySingleton.getComponent(app).communityUserManager().getRemoteCommunityUser() }
        val kim = community.lastBearer()
        // Two other members follow kim, which is where the bell's count of 2 comes from.
        community.follow("lee-token", kim)
        community.follow("ann-token", kim)

        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        val activity = main!!.get()
        val profile = activity.getString(R.string.profile)
        fun profileIcon() = nodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.startsWith(profile) } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the app bar's profile icon", step = ::pumpMainLooper) { profileIcon() != null }
        profileIcon()!!.click()
        // The bell's description must start with the notifications label followed by ", 2". For
        // example, a label "Notifications" gives the prefix "Notifications, 2".
        val bell = "${activity.getString(R.string.nav_drawer_notifications)}, 2"
        fun bellIcon() = nodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.startsWith(bell) } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the side menu's bell with its count", step = ::pumpMainLooper) { bellIcon() != null }
        bellIcon()!!.click()
        val started = mutableListOf<String?>()
        waitFor("the notifications screen", step = {
            pumpMainLooper()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }
        }) { NotificationActivity::class.java.name in started }
    }

    /** The chat's graphs and the chat SDK's setup are process-wide (an earlier test's application in them): dropped. */
    private fun dropChat() {
        // Each line resets process-wide chat state left by an earlier application. Setting
        // sessionInitialized to false makes the SDK setup run again for this test's application.
        SendbirdChat.disconnect(null)
        ChatSingleton.logout()
        ChatCommonSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        SendbirdSdkSetup::class.java.getDeclaredField("sessionInitialized").apply { isAccessible = true }.setBoolean(null, false)
        SendbirdUIKit::class.java.getDeclaredField("adapter").apply { isAccessible = true }.set(null, null)
    }

    /** A member of a local chapter's group chat with an unread message gets the app bar's chat icon, marked. */
    @Test
    fun theAppBarsChatIconMarksUnreadChatMessages() {
        val app = AppHost().application
        // The chat server knows member robin42 as a chat user, in a local chapter with group g1
        // and its group chat.
        val chat = ChatServer().member("robin42").makeChatUser()
            .localChapter("g1", "group_chat_g1").addGroup("g1", "group_chat_g1").also { chat = it }
        NetworkingSettings.putString(CHAT_BASE_URL, chat.baseUrl())
        // Dropped before sign-in, so that the plugin below sets the SDK up for this test rather
        // than finding it already done.
        dropChat()
        // isLocalChapter is true, matching the chat server's local chapter for this member.
        val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42",
            additionalSettings = AdditionalSettings(isLocalChapter = true))
        // signIn takes a User directly, so this test never goes through the sign-in server's login
        // call.
        offMain { signIn(user) }
        // The sign-in's chat step sets the chat SDK up as the member's chat user.
        offMain { Plugins[SendbirdInitSyncLoginPlugin::class.java].invoke(AndroidPlugin.Input(app, user)).join() }
        // Throws if the chat step left no current user. The id read here is the one the friend's
        // channel invites.
        val me = SendbirdChat.currentUser!!.userId
        // A friend writes to the member.
        SendbirdChat.connect("friend-1", null)
        GroupChannel.createChannel(GroupChannelCreateParams(listOf(me))) { channel, _ -> channel!!.sendUserMessage("Walk tomorrow?", null) }
        SendbirdChat.connect(me, null)

        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        val activity = main!!.get()
        val unread = activity.getString(R.string.nav_chat_new_messages)
        // The description must start with the chat title and also contain the unread label
        // somewhere in it.
        fun chatIcon() = nodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.startsWith(activity.getString(R.string.nav_chat_title)) && unread in d } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the app bar's marked chat icon", step = ::pumpMainLooper) { chatIcon() != null }
    }

    /** A clinic link opens the clinic tab, whose screen loads the clinic's launch pad with the link's query as its path. */
    @Test
    fun aClinicLinkOpensTheClinicTabOnTheLaunchPad() {
        val app = AppHost().application
        val forced = MutableProviderSettings("experiments_forced")
        // The clinic's graph is process-wide: one an earlier test's app built is dropped.
        SequenceSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // Forces the clinic tab flag on. The finally block clears the forced flags even when an
        // assertion fails, so later tests do not see them.
        forced.store(ForcedFlag(1, ExperimentId(ClinicFeatures.CLINIC_TAB.name), true))
        try {
            offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim")) }
            val link = Uri.parse("https://www.wellnessbrand.example/clinic?step=2")
            main = Robolectric.buildActivity(MainActivity::class.java,
                runBlocking { SequenceDeeplinkPlugin.getIntents(app, link, false) }.single()).setup()
            val activity = main!!.get()
            wakeComposeDispatcher()
            // Walks the view tree the same way roots does, but collects WebViews.
            fun webViews(view: View): List<WebView> = listOfNotNull(view as? WebView) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } } ?: emptyList())
            waitFor("the clinic screen's web view", step = ::pumpMainLooper) { webViews(activity.window.decorView).isNotEmpty() }

            val shown = activity.supportFragmentManager.findFragmentByTag(ScreenId.clinic.toString())
            assertTrue("the clinic's screen is shown", shown is SequenceFragment && shown.isVisible)
            // Exactly one web view is expected, and the URL it loaded last is the one parsed.
            val loaded = Uri.parse(shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl)
            assertEquals("/launchpad", loaded.path)
            // The link's query, question mark included, is passed as the path parameter. For
            // example, step=2 becomes "?step=2".
            assertEquals("?step=2", loaded.getQueryParameter("path"))
            // Opening the clinic tab must have stored this preference as true.
            assertTrue("the tab's badge is done", app.getAppComponent().userPreferencesManager().getBoolean("key_has_open_clinic_tab", false))
        } finally {
            forced.clear()
        }
    }

    /** With global tracking on, its tab is the bar's centre button in the progress tab's place: a tap opens the global tracking screen over the main screen, whose tab stays. */
    @Test
    fun theGlobalTrackingTabOpensTheGlobalTrackingScreen() {
        // The store is created with the same name as in the clinic test, and its forced entries
        // are cleared in the finally block below.
        val forced = MutableProviderSettings("experiments_forced")
        // The general or the newbies experiment, by the member's enrollment date: both on.
        listOf("GLOBAL_TRACKING", "GLOBAL_TRACKING_NEWBIES").forEachIndexed { i, name ->
            forced.store(Variation(i + 1L, ExperimentId(name), 2, "on", setOf(Attribute("show_global_tracking", "true"))))
        }
        try {
            val activity = openMainScreen()
            val track = activity.getString(R.string.tracking_button_accessibility_label)
            // The node that holds the tracking label may not be clickable itself, so the search
            // walks up through its parents to the first one with a non-null click action.
            fun centreButton() = nodes(activity).firstOrNull {
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(track)
            }?.let { generateSequence(it) { node -> node.parent }.firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick)?.action != null } }
            waitFor("the bar's global tracking button", step = ::pumpMainLooper) { centreButton() != null }
            // Its button takes the progress tab's place.
            assertFalse(nodes(activity).any { it.hasText(activity.getString(R.string.bottom_tab_title_progress)) })
            // The tab is recorded before the tap, and the end of the test asserts it is unchanged,
            // because the tracking screen opens as a separate activity.
            val tab = activity.viewModel.currentTabItem.value?.screenId
            centreButton()!!.click()
            val started = mutableListOf<String?>()
            waitFor("the global tracking screen", step = {
                pumpMainLooper()
                generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }
            }) { GlobalTrackingActivity::class.java.name in started }
            assertEquals(tab, activity.viewModel.currentTabItem.value?.screenId)
        } finally {
            forced.clear()
        }
    }

    /** The experiment service gives the signed-in member [flags] on, as the sign-in's experiment sync fetches them. */
    private fun flagsOn(vararg flags: String) {
        // Stored in experiments so that tearDown stops it. Flag ids are numbered from 1 in the
        // order given, all for en-US.
        val server = ExperimentServer().also { experiments = it }
        flags.forEachIndexed { i, flag -> server.setFlag("en-US", i + 1L, flag, true) }
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, server.baseUrl())
        // Throws when no member is signed in, which is why flagsOn is only called as
        // openMainScreen's afterSignIn.
        val member = AppHost().application.getAppComponent().userManager().getUserBlocking()!!
        offMain { ExperimentApi.fetchFeatures(member.uuid, region = member.region) }
    }

    /** The app bar's profile icon opens the side menu and its item [title] is tapped: the screens it starts. */
    private fun tapSideMenuItem(activity: MainActivity, title: String): List<Intent> {
        val profile = activity.getString(R.string.profile)
        fun profileIcon() = nodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.startsWith(profile) } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the app bar's profile icon", step = ::pumpMainLooper) { profileIcon() != null }
        profileIcon()!!.click()
        fun item() = nodes(activity).firstOrNull { it.hasText(title) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The menu's list composes the groups in view only: it is scrolled down a group at a time, up to its end.
        fun list() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "SideMenu items" }
        // next only advances when ScrollToIndex succeeds. If the list or its action is missing, a
        // poll just pumps. For example, an item in the third group shows after scrolls to 0, 1 and
        // 2.
        var next = 0
        waitFor("the side menu's $title", step = {
            list()?.let { if (runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(next) }.isSuccess) next++ }
            pumpMainLooper()
        }) { item() != null }
        item()!!.click()
        val started = mutableListOf<Intent>()
        waitFor("the screen it opens", step = {
            pumpMainLooper()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
        }) { started.isNotEmpty() }
        // Every intent started after the tap is returned, and callers apply single to assert there
        // was exactly one.
        return started
    }

    /** A member the experiment service gives "Chat with us": the side menu's FAQs open the help centre, whose "Chat with us" opens the coach chat. */
    @Test
    fun theSideMenusFaqsOpenTheHelpCentreWhoseChatWithUsOpensTheCoachChat() {
        // The CMX server is given one article for the help centre to list.
        val server = CmxServer().addArticle("1", "Tracking points", "How points are counted", "Every food has its points.", "Food", "M")
        NetworkingSettings.putString(CMX_BASE_URL, server.also { cmx = it }.baseUrl())
        // Logged out so that the CRM graph is built again against the base URL set on the line
        // above.
        CRMSingleton.logout()
        // The chat-with-us flag is fetched after sign-in and before the main activity is built.
        val activity = openMainScreen { flagsOn(ChatFeature.SELF_SERVICE_CHAT_WITH_US.name) }

        val helpCentre = tapSideMenuItem(activity, activity.getString(R.string.faqs)).single()
        assertEquals(ArticleActivity::class.java.name, helpCentre.component?.className)
        // Building the help centre from the started intent and storing its controller in help lets
        // tearDown destroy it first.
        help = Robolectric.buildActivity(ArticleActivity::class.java, helpCentre).setup()
        val chatWithUs = help!!.get().findViewById<View>(R.id.chat_with_us)
        // The button only counts once it is shown, since isShown depends on the chat-with-us flag
        // having taken effect.
        waitFor("the help centre's Chat with us", step = ::pumpMainLooper) { chatWithUs.isShown }
        chatWithUs.performClick()
        // The started activity is read right after the click, without pumping the looper.
        val coachChat = shadowOf(help!!.get()).nextStartedActivity
        assertEquals(NewChatActivity::class.java.name, coachChat.component?.className)
        assertEquals(ChatType.COACH, coachChat.getSerializableExtra("chatType"))
    }

    /** With the React Native flags on, the side menu's color plan item starts its React Native link, which opens the React Native screen at the item's path. */
    @Test
    fun theSideMenusReactNativeItemOpensTheReactNativeScreenAtItsPath() {
        val activity = openMainScreen {
            flagsOn(FoodFeature.NAV_DRAWER_MY_COLOR_PLAN.name, ReactNativeFeature.REACT_NATIVE.name, ReactNativeFeature.RN_PROGRAM_GUIDE.name)
        }
        val link = tapSideMenuItem(activity, activity.getString(R.string.nav_drawer_color_plan)).single()
        // The package manager resolves the link, which may be implicit, and the resolved activity
        // must be WWReactActivity.
        val screen = activity.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(WWReactActivity::class.java.name, screen.name)
        // The link is copied with an explicit class, so that Robolectric can build the resolved
        // activity.
        react = Robolectric.buildActivity(WWReactActivity::class.java, Intent(link).setClassName(screen.packageName, screen.name)).setup()
        assertEquals("ww://${activity.getString(R.string.react_native_deep_link_path)}", react!!.get().intent.dataString)
    }
}
