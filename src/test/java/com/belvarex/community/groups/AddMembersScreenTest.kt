/*
 * Adds members to a group from its feed under Robolectric, against local sign-in, community and
 * experiment servers. The owner feature flag is set on the experiment server and fetched into the
 * app before the feed opens. Opening the group once records the signed-in account's bearer token;
 * the community server then uses that token to make the account the group's owner and to set up
 * follows. The tests then tap through the feed's add button, the adding screen and in one case the
 * search screen, hand each result back by hand, and check membership on the server.
 */
package com.belvarex.community.groups

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.groups.addmembers.add.ui.AddMembersActivity
import com.belvarex.community.groups.addmembers.search.ui.AddMembersSearchActivity
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.plugins.deeplink.GroupsDetailDeepLinkPlugin
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.experiment.ExperimentServer
import standin.signin.SignInServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * A group's owner adds a member it follows: the group feed's header opens adding members, the member picked joins the
 * group on the server and the answer goes back to the group's feed. A member it does not follow is found by the search.
 */
@RunWith(RobolectricTestRunner::class)
class AddMembersScreenTest {

    private val server = CommunityServer().addGroup("bakers", "Weekend bakers", true, "food")
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val experiments = ExperimentServer()
    private val app = AppHost().application
    /**
     * Controllers of every activity a test builds, destroyed in the teardown.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * The flag is set for the "en-US" locale, matching the account's locale, and then fetched for
     * the current member's uuid, so the app's feature state follows the server.
     */
    private fun ownerFlag(on: Boolean) {
        experiments.setFlag("en-US", 3201, CommunityFeature.CONNECT_GROUPS_OWNER.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        val member = app.getAppComponent().userManager().getUserBlocking()?.uuid
        // The fetch is done off the main thread; the uuid may be null when nobody is signed in.
        offMain { ExperimentApi.fetchFeatures(member, region = Region.UNITED_STATES) }
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        // Runs before sign-out, so the fetch still carries the signed-in member's uuid.
        ownerFlag(false) // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        experiments.stop()
        server.stop()
        signIn.stop()
    }

    /**
     * Each call builds and registers a new feed screen for the "bakers" group from its deep link.
     */
    private fun openFeed(): ActivityController<GroupFeedActivity> {
        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_group_path) + "/bakers")
        val intent = runBlocking { GroupsDetailDeepLinkPlugin.getIntents(app, link, false) }.single()
        return Robolectric.buildActivity(GroupFeedActivity::class.java, intent).also { screens += it }.setup()
    }

    /**
     * Returns the first shown TextView whose whole text equals the given string, searching depth
     * first, or null when none is visible.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs to the direct child of a RecyclerView, so a click hits the row itself; the view must
     * lie inside a RecyclerView.
     */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    @Test
    fun theOwnerAddsAFollowedMember() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        ownerFlag(true)
        server.member("lee-token", "lee")
        // The first feed only makes the app send an authenticated request, so the server learns
        // the bearer token the signed-in account uses.
        openFeed().also { first -> waitFor("kim's first call", step = ::pumpMainLooper) { server.lastBearer() != null } }
        val kim = server.lastBearer()
        // With that token the group is made owned by the signed-in account, which then follows the
        // member registered above.
        server.ownGroup("bakers", kim).follow(kim, "lee-token")

        // A second feed opens after ownership is set, so its header loads with the owner's add
        // button.
        val feed = openFeed().get()
        val root = feed.window.decorView
        waitFor("the owner's add button", step = ::pumpMainLooper) {
            root.findViewById<View>(R.id.btnAddMember)?.isShown == true
        }
        // The button takes no tap within a second of the clock's start (its debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        root.findViewById<View>(R.id.btnAddMember).performClick()
        pumpMainLooper()
        // The add button starts the adding screen for a result, and Robolectric only records the
        // start.
        val started = shadowOf(feed).nextStartedActivityForResult
        assertEquals(AddMembersActivity::class.java.name, started.intent.component!!.className)

        val adding = Robolectric.buildActivity(AddMembersActivity::class.java, started.intent).also { screens += it }.setup().get()
        val addingRoot = adding.window.decorView
        waitFor("the followed member", step = ::pumpMainLooper) { textView(addingRoot, "lee") != null }
        row(textView(addingRoot, "lee")!!).performClick()
        pumpMainLooper()
        // The done button is enabled only once a picked member has been staged.
        waitFor("the member staged", step = ::pumpMainLooper) { addingRoot.findViewById<View>(R.id.btnDone).isEnabled }
        addingRoot.findViewById<View>(R.id.btnDone).performClick()

        // Membership is checked on the server, not in the UI.
        waitFor("lee in the group", step = ::pumpMainLooper) { server.isGroupMember("bakers", "lee-token") }
        waitFor("adding members closed", step = ::pumpMainLooper) { adding.isFinishing }
        val result = shadowOf(adding)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result carries an AddMembersResponse under this extra key; its successes list the
        // usernames that were added.
        val answer = result.resultIntent.getParcelableExtra<AddMembersResponse>("groups_add_members_extra")!!
        assertEquals(listOf("lee"), answer.successes!!.map { it.username })
        // Robolectric does not deliver results on its own, so the adding screen's result is handed
        // back to the feed, which must stay open after it.
        shadowOf(feed).receiveResult(started.intent, Activity.RESULT_OK, result.resultIntent)
        pumpMainLooper()
        assertTrue(!feed.isFinishing)
    }

    /**
     * Kim (signed in, the group's owner) opens adding members from the group's feed; the screen as the feed starts it.
     * [following] is given kim's bearer token before the screen opens.
     */
    private fun openAddingAsOwner(following: (String) -> Unit = {}): ActivityController<AddMembersActivity> {
        // Ownership is given before following runs, so any follows exist by the time the second
        // feed opens the adding screen.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        ownerFlag(true)
        openFeed().also { waitFor("kim's first call", step = ::pumpMainLooper) { server.lastBearer() != null } }
        server.ownGroup("bakers", server.lastBearer())
        following(server.lastBearer())
        val feed = openFeed().get()
        val root = feed.window.decorView
        waitFor("the owner's add button", step = ::pumpMainLooper) { root.findViewById<View>(R.id.btnAddMember)?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        root.findViewById<View>(R.id.btnAddMember).performClick()
        pumpMainLooper()
        val started = shadowOf(feed).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(AddMembersActivity::class.java, started).also { screens += it }.setup()
    }

    @Test
    fun theOwnerFindsAMemberBySearchAndAddsThem() {
        // Members can be registered after the screen opens; they only have to exist by the time
        // the search runs.
        val adding = openAddingAsOwner().get()
        server.member("lee-token", "lee")
        server.member("max-token", "max")
        adding.findViewById<View>(R.id.rlSearchCard).performClick()
        val started = shadowOf(adding).nextStartedActivityForResult
        assertEquals(AddMembersSearchActivity::class.java.name, started.intent.component!!.className)

        val search = Robolectric.buildActivity(AddMembersSearchActivity::class.java, started.intent).also { screens += it }.setup().get()
        val searchRoot = search.window.decorView
        // Submitting the query "le" must match the first member's username but not the second's.
        search.searchView.setQuery("le", true)
        waitFor("lee found", step = ::pumpMainLooper) { textView(searchRoot, "lee") != null }
        assertEquals(null, textView(searchRoot, "max"))
        row(textView(searchRoot, "lee")!!).performClick()
        // Tapping a search row finishes the search screen with RESULT_OK straight away.
        assertTrue(search.isFinishing)
        val picked = shadowOf(search)
        assertEquals(Activity.RESULT_OK, picked.resultCode)

        // Passes the search result back to the adding screen by hand.
        shadowOf(adding).receiveResult(started.intent, picked.resultCode, picked.resultIntent)
        val addingRoot = adding.window.decorView
        waitFor("lee staged", step = ::pumpMainLooper) { addingRoot.findViewById<View>(R.id.btnDone).isEnabled }
        addingRoot.findViewById<View>(R.id.btnDone).performClick()
        waitFor("lee in the group", step = ::pumpMainLooper) { server.isGroupMember("bakers", "lee-token") }
    }

    @Test
    fun theOwnerStagesTwoFollowedMembersOneAfterTheOther() {
        // Both members are registered first, because the follows set up while opening the screen
        // refer to them.
        server.member("lee-token", "lee")
        server.member("max-token", "max")
        val adding = openAddingAsOwner { kim -> server.follow(kim, "lee-token").follow(kim, "max-token") }.get()
        val root = adding.window.decorView
        val list = adding.findViewById<RecyclerView>(R.id.recyclerView)
        // Each row is scrolled to (after the header) and the list laid out before its tap, as a frame comes between a
        // member's taps (a tap re-renders the list with a new adapter).
        fun tap(position: Int, username: String) {
            // Position 0 is the list's header, so the followed members sit at positions 1 and 2.
            list.scrollToPosition(position)
            pumpMainLooper()
            waitFor("$username shown", step = ::pumpMainLooper) { textView(root, username) != null }
            row(textView(root, username)!!).performClick()
        }
        // Lee's staging is answered only after max is tapped too, as on a slow network.
        val gate = CountDownLatch(1)
        // The executor's only thread blocks on the gate, so any io work queued on it waits until
        // the gate opens.
        val slow = Executors.newSingleThreadExecutor().apply { execute { gate.await() } }
        // Routes RxJava's io scheduler to that blocked executor while both taps are made.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(slow) }
        try {
            tap(1, "lee")
            tap(2, "max")
        } finally {
            // The default io scheduler is restored before the gate opens, so work already queued
            // runs then and later work does not queue there.
            RxJavaPlugins.setIoSchedulerHandler(null)
            gate.countDown()
        }
        waitFor("both staged", step = ::pumpMainLooper) { root.findViewById<View>(R.id.btnDone).isEnabled }
        // shutdown takes no new tasks but lets the queued staging work finish.
        slow.shutdown()
        root.findViewById<View>(R.id.btnDone).performClick()
        // Both members must reach the server's group, not only the one staged first.
        waitFor("lee and max in the group", step = ::pumpMainLooper) {
            server.isGroupMember("bakers", "lee-token") && server.isGroupMember("bakers", "max-token")
        }
    }
}
