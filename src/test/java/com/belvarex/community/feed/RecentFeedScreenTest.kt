/*
 * Runs the main screen under Robolectric and checks Connect's tabs, the create-post flow, a member
 * profile link and the GLP-1 group sheet. signedIn drops components cached from an earlier test's
 * Application, points the base URLs at this test's servers, and signs in. openConnect launches
 * MainActivity and taps the Connect tab through Compose semantics. The feed tabs are fragments,
 * found by walking every fragment manager recursively, and their texts are read from each
 * fragment's view. @After destroys the extra screens, newest first, and then the main screen. It
 * then clears the upload provider, signs out and clears the components again before removing the
 * URLs and stopping the servers.
 */
package com.belvarex.community.feed

import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.posting.plugins.CreatePostDeepLinkPlugin
import com.belvarex.community.connect.posting.shareprivacy.ui.SharePrivacyActivity
import com.belvarex.community.feed.following.FollowingFeedFragment
import com.belvarex.community.feed.glp.ConnectGlpOnboardingFragment
import com.belvarex.community.feed.recent.RecentFeedFragment
import com.belvarex.community.feed.trending.TrendingFeedFragment
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.Glp1Feature
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.postmanager.PostUploadManager
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.experiment.ExperimentServer
import standin.signin.SignInServer

/**
 * Connect on the main screen: its Trending tab (the first) shows the liked posts, its New tab the members' posts, newest
 * first (a first post made through the create-post link among them; a post a minute old reads one minute ago), its Following tab those of the members one
 * follows; a member's name on a post opens the member's profile; a GLP-1 member is offered the GLP-1 group there.
 */
@RunWith(RobolectricTestRunner::class)
class RecentFeedScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    /**
     * Set by openConnect. feedTexts and the tests use it with !!, so they run only after
     * openConnect.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * Extra activities in the order they were built. The list is reversed at teardown so the later
     * screens go first.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Process-wide components made from an earlier test's Application are dropped. */
    private fun clearComponents() {
        // Sets the static component field on FoundationComponent's Companion to null through
        // reflection. This throws if that class or field cannot be found.
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // Looks for the component field on MainComponent's Companion first, and if that lookup
        // throws, on MainComponent itself.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
    }

    @After
    fun stop() {
        (screens.reversed() + listOfNotNull(main)).forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        // Set to null so that no upload provider from this test stays on PostUploadManager for the
        // next one.
        PostUploadManager.postUploadProvider = null
        // The step pumps the main looper while the sign-out runs.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        // Run after sign-out, so no components from this test's Application are left for the next
        // test.
        clearComponents()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /**
     * Picks the first clickable node whose text equals text and calls its OnClick action. first
     * throws when there is no such node, so callers wait on shown beforehand.
     */
    private fun tap(text: String) = composeNodes().first { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The same test as tap, but it only reports whether such a node exists.
     */
    private fun shown(text: String) = composeNodes().any { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    private fun signedIn() {
        // Cleared before the URLs are set, so the components are rebuilt for this Application and
        // these servers.
        clearComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    /** Opens the main screen on its Connect tab. */
    private fun openConnect() {
        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        wakeComposeDispatcher()
        val connect = app.getString(com.belvarex.mobile.R.string.bottom_tab_title_connect)
        // tap throws while the tab is missing, so the test waits until the tab is shown.
        waitFor("the Connect tab", step = ::pumpMainLooper) { shown(connect) }
        tap(connect)
    }

    /** The rows of the feed [T] as laid out (the pager keeps it out of the window's tree under Robolectric), once it shows. */
    private inline fun <reified T : Fragment> feedTexts(): List<String>? =
        fragments(main!!.get().supportFragmentManager).filterIsInstance<T>().firstOrNull()?.view?.let { list ->
            // The first tab's list gets no layout pass under Robolectric: it is laid out as the window would.
            if (list.isLayoutRequested) {
                // The list is measured exactly to the decor view's width and height, then laid out
                // from the origin to that size.
                val window = main!!.get().window.decorView
                list.measure(MeasureSpec.makeMeasureSpec(window.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(window.height, MeasureSpec.EXACTLY))
                list.layout(0, 0, window.width, window.height)
            }
            // Null until the fragment exists and has a view, so callers compare the result with ==
            // true.
            viewTexts(list)
        }

    /**
     * Depth first: each fragment is followed by its children's lists. A parent with children A and
     * B gives [parent, A, B], so tabs hosted inside another fragment are found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Opens the main screen on Connect's New tab, and waits for [post] there. */
    private fun openNewTabWith(post: String) {
        openConnect()
        showNewTabWith(post)
    }

    /**
     * Kept apart from openNewTabWith so a test that already has Connect open can switch to the New
     * tab.
     */
    private fun showNewTabWith(post: String) {
        val new = app.getString(com.belvarex.community.R.string.community_new_title)
        waitFor("Connect's New tab", step = ::pumpMainLooper) { shown(new) }
        tap(new)
        // Waits on the New tab's own fragment, because the pager keeps several tab fragments alive
        // at once.
        waitFor(post, step = ::pumpMainLooper) { feedTexts<RecentFeedFragment>()?.contains(post) == true }
    }

    @Test
    fun theNewTabShowsPostsNewestFirst() {
        signedIn()
        server.post("Morning stretch", null)
        server.post("Evening walk", null)

        openNewTabWith("Morning stretch")
        // Only the two post texts are kept, in screen order.
        val posts = feedTexts<RecentFeedFragment>()!!.filter { it == "Morning stretch" || it == "Evening walk" }
        assertEquals(listOf("Evening walk", "Morning stretch"), posts)
    }

    @Test
    fun aPostMadeAMinuteAgoReadsOneMinuteAgo() {
        signedIn()
        // The timestamp is in seconds: the current time in milliseconds divided by 1000, minus 61,
        // so the post is 61 seconds old.
        server.post("Morning stretch", null, System.currentTimeMillis() / 1000 - 61)

        openNewTabWith("Morning stretch")
        val minute = app.getString(com.belvarex.community.R.string.community_post_posted_duration_minute)
        val ago = app.getString(com.belvarex.community.R.string.community_post_posted_duration_ago)
        // Exactly one text ends with the "ago" string, and it reads 1, then the minute string,
        // then the "ago" string.
        assertEquals(setOf("1 $minute $ago"), feedTexts<RecentFeedFragment>()!!.filter { it.endsWith(ago) }.toSet())
    }

    @Test
    fun aFirstPostThroughTheCreatePostLinkIsPostedAfterItsPrivacyAndShown() {
        signedIn()
        openConnect()
        // Connect keeps kim's profile: no post yet, so the first one asks its privacy.
        val members = CommunitySingleton.getComponent(app).connectComponent().sharePrivacyComponent().communityUserManager
        // Waits until the signed-in member's Connect profile has loaded, so the post flow below
        // finds it.
        waitFor("kim's Connect profile", step = ::pumpMainLooper) { members.getCommunityUser() != null }
        // The create-post link must resolve to a single intent, which single() checks below.
        val link = runBlocking { CreatePostDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/create-post"), false) }
        // Registered in screens so @After destroys it even if the test fails.
        val editor = Robolectric.buildActivity(CreatePostActivity::class.java, link.single()).also { screens += it }.setup().get()
        editor.findViewById<EditText>(com.belvarex.community.R.id.post_content).setText("My first walk")
        val postButton = editor.findViewById<Button>(com.belvarex.community.R.id.saveButton)
        // The button is enabled asynchronously after the text is set, so the test waits before
        // clicking.
        waitFor("the post button", step = ::pumpMainLooper) { postButton.isEnabled }
        postButton.performClick()

        // peek leaves the recorded start in place, and the next line consumes it to build
        // SharePrivacyActivity from its intent.
        waitFor("the privacy screen", step = ::pumpMainLooper) { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val privacy = Robolectric.buildActivity(SharePrivacyActivity::class.java, shadowOf(editor).nextStartedActivityForResult.intent)
            .also { screens += it }.setup().get()
        val public = privacy.findViewById<Button>(com.belvarex.community.R.id.cta)
        val shareText = app.getString(com.belvarex.community.R.string.community_post_privacy_positive_button_public)
        // Once the button reads the public-share string, the privacy choices have loaded and the
        // click means share publicly.
        waitFor("the privacy choices", step = ::pumpMainLooper) { public.text.toString() == shareText }
        public.performClick()
        // The privacy screen finishing is taken as the post being sent. Then the server must hold
        // exactly one post with that content, and the profile must no longer be private.
        waitFor("the post made", step = ::pumpMainLooper) { privacy.isFinishing }
        assertEquals("My first walk", server.posts().values.single().get("content").asString)
        assertEquals(false, signIn.connectProfile("kim").getBoolean("is_private"))

        showNewTabWith("My first walk")
    }

    @Test
    fun aMembersNameOnTheFeedOpensTheirProfile() {
        signedIn()
        // member returns the new member's uuid, which is compared with the profile intent's
        // ARG_USER below.
        val lee = server.member("lee-token", "lee")
        server.postAs("lee-token", "Lee's run")
        openNewTabWith("Lee's run")

        val feed = fragments(main!!.get().supportFragmentManager).filterIsInstance<RecentFeedFragment>().first()
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // post text also matches. The id filter on the next line keeps the name view.
        val names = ArrayList<View>().also { feed.requireView().findViewsWithText(it, "lee", View.FIND_VIEWS_WITH_TEXT) }
        names.first { it.id == com.belvarex.community.R.id.member_username }.performClick()
        // The profile screen's start is only recorded, and its intent is checked here.
        val profile = shadowOf(main!!.get()).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component?.className)
        assertEquals(lee, profile.getParcelableExtra<CommunityUser>("ARG_USER")?.uuid)
    }

    @Test
    fun theFollowingTabShowsThePostsOfTheMembersFollowed() {
        signedIn()
        openConnect()
        // Waits for the app's first request to the server, so lastBearer identifies the signed-in
        // account.
        waitFor("kim's first call", step = ::pumpMainLooper) { server.lastBearer() != null }
        // Only one other member is followed. The third member's post is made but never followed,
        // so it must stay off the Following tab.
        server.follow(server.lastBearer(), "lee-token")
        server.postAs("lee-token", "Lee's run")
        server.postAs("sam-token", "Sam's swim")

        val following = app.getString(com.belvarex.community.R.string.community_following_title)
        waitFor("Connect's Following tab", step = ::pumpMainLooper) { shown(following) }
        tap(following)
        waitFor("lee's post", step = ::pumpMainLooper) { feedTexts<FollowingFeedFragment>()?.contains("Lee's run") == true }
        assertFalse(feedTexts<FollowingFeedFragment>()!!.contains("Sam's swim"))
    }

    @Test
    fun theTrendingTabShowsTheLikedPosts() {
        signedIn()
        val liked = server.post("Farmers market haul", null)
        // A second member likes the first post, and the second post gets no like.
        server.likePost("lee-token", JsonParser.parseString(liked).asJsonObject.getAsJsonObject("post").get("uuid").asString)
        server.post("Quiet morning", null)

        openConnect()
        // Trending is Connect's first tab, so no tap is needed. Its list needs the layout pass in
        // feedTexts.
        waitFor("the liked post", step = ::pumpMainLooper) { feedTexts<TrendingFeedFragment>()?.contains("Farmers market haul") == true }
        assertFalse(feedTexts<TrendingFeedFragment>()!!.contains("Quiet morning"))
    }

    @Test
    fun aGlpMemberJoinsTheGlpGroupFromConnect() {
        signedIn()
        // offMain returns the block's result: the stored user's uuid after hasGlp is set to true
        // and the user is saved through storeUser.
        val kim = offMain {
            val user = app.getAppComponent().userManager().userFlow.value.copy(hasGlp = true)
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
            user.uuid
        }
        server.addGroup("glp", "GLP-1 support", true)
        // The program's flag for kim, as the experiment service answers (process-wide: turned off again below).
        val experiments = ExperimentServer()
        // Sets the flag on the experiment server, then fetches the features for the user so the
        // app holds the new value.
        fun programFlag(on: Boolean) {
            experiments.setFlag("en-US", 31, Glp1Feature.GLP1_PROGRAM.name, on)
            offMain { ExperimentApi.fetchFeatures(kim, region = Region.UNITED_STATES) }
        }
        // Set before the first programFlag call, so the fetch goes to this experiment server.
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        try {
            programFlag(true)
            openConnect()
            fun sheet() = fragments(main!!.get().supportFragmentManager).filterIsInstance<ConnectGlpOnboardingFragment>().firstOrNull()
            val join = app.getString(com.belvarex.community.R.string.connect_glp_onboarding_join_group_btn_text)
            // The sheet must be attached and its join button shown before tap, which would
            // otherwise throw.
            waitFor("the GLP-1 group's sheet", step = ::pumpMainLooper) { sheet() != null && shown(join) }
            tap(join)
            // Joining must both record the signed-in account as a member of the group on the
            // server and close the sheet.
            waitFor("kim in the GLP-1 group", step = ::pumpMainLooper) { server.isGroupMember("glp", server.lastBearer()) && sheet() == null }
        } finally {
            // Runs even on failure: the flag is turned off and fetched again, then the URL is
            // removed and the server stopped.
            programFlag(false)
            NetworkingSettings.remove(EXPERIMENT_BASE_URL)
            experiments.stop()
        }
    }
}
