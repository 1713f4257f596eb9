/*
 * Drives the challenge library and challenge details activities against a local RewardsServer that
 * holds two challenges in different groups. Each test starts with a cleared rewards graph, a
 * signed-in user and REWARDS_BASE_URL pointed at the server. Each activity it builds is recorded
 * in screens so that close can tear it down. startNow opens a challenge's details, waits for the
 * Compose "start now" button and fires its click action, and the tests then poll the server's join
 * state and the dialogs that follow. close destroys the screens, runs the logout plugin and stops
 * the server, in that order.
 */
package com.belvarex.rewards

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belvarex.host.layoutComposeRoots
import com.belvarex.rewards.challengedetails.ui.ChallengeJoinConfirmationFragment
import com.belvarex.rewards.challenges.presentation.ChallengesInfoFragment
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.presentation.ChallengesLibraryActivity
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.plugins.logout.RewardsLogoutPlugin
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.rewards.RewardsServer

/**
 * The challenges screens on the stand-in (setting rewards_base_url): the library lists the week's challenges under
 * their group's header; on a challenge's details "start now" joins it; logging out drops the rewards graph.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = "3a7c9e1b-2d4f-4a6b-8c0d-1e2f3a4b5c6d"
    private val user = User(uuid = UUID.fromString(uuid), region = Region.UNITED_STATES, username = "sam42")
    /**
     * Two challenges, "walk" in group "Activity" and "water" in group "Food"; the library test
     * expects them plus one header, three rows in all.
     */
    private val server = RewardsServer().addChallenge("walk", "Walk 5 days", "Activity")
        .addChallenge("water", "Drink water", "Food")
    /**
     * Holds every controller a test builds, so that close can destroy them even when a test fails
     * part way.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signInAndPoint() {
        // the rewards graph is kept for the process: one an earlier class left (for its app) is dropped
        RewardsSingleton.getInstance().logout()
        // Sign-in comes before the base URL is set. Both must be done before any screen is built,
        // because the screens read them when they load.
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
    }

    @After
    fun close() {
        // Screens are destroyed first, and the looper is then pumped so that their pending
        // main-thread work runs before the rewards graph is dropped.
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        // Drops the rewards graph, as logoutDropsTheRewardsGraph shows, so that the next test's
        // graph is built afresh for its own server URL.
        RewardsLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        server.stop()
    }

    @Test
    fun libraryListsTheChallengesUnderTheirHeader() {
        // setup() takes the activity through create, start and resume. The controller is added to
        // screens before the activity is read.
        val screen = Robolectric.buildActivity(ChallengesLibraryActivity::class.java).setup().also { screens += it }.get()
        val list = screen.findViewById<RecyclerView>(R.id.rvChallenges)
        // the "all challenges" header and the two challenges
        waitFor("the challenges", step = ::pumpMainLooper) { (list.adapter?.itemCount ?: 0) == 3 }
    }

    /** Opens [id]'s details (by its rule alone when [byRule]) and taps "start now". */
    private fun startNow(id: String, byRule: Boolean = false): ChallengeDetailsActivity {
        // By rule, only the last argument is set. For example, startNow("walk", true) builds
        // newIntent(app, null, null, "walk"), while the default passes "walk" as id and rule with
        // the CURRENT period.
        val intent = if (byRule) ChallengeDetailsActivity.newIntent(app, null, null, id)
            else ChallengeDetailsActivity.newIntent(app, id, TimePeriod.CURRENT, id)
        val details = Robolectric.buildActivity(ChallengeDetailsActivity::class.java, intent).setup().also { screens += it }.get()
        val startNow = app.getString(R.string.challenges_start_now)
        fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        // Needs both the "start now" text and an OnClick action on the same node, so a plain text
        // label that says "start now" is not taken.
        fun button() = composeNodes().firstOrNull { it.says(startNow) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Compose roots are laid out on each step as well, so that nodes composed after data
        // arrives show up in the semantics tree.
        waitFor("start now", step = { pumpMainLooper(); layoutComposeRoots() }) { button() != null }
        // Calls the node's click action directly, not a simulated touch. The !! relies on the
        // waitFor just before it.
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        return details
    }

    /**
     * True only while a ChallengeJoinConfirmationFragment is attached and its dialog is showing,
     * so a dismissed confirmation does not count.
     */
    private fun ChallengeDetailsActivity.joinedShown() =
        supportFragmentManager.fragments.any { it is ChallengeJoinConfirmationFragment && it.dialog?.isShowing == true }

    @Test
    fun startNowJoinsTheChallenge() {
        val details = startNow("walk")
        // The server's join is awaited first, and the confirmation is then awaited on the same
        // details screen.
        waitFor("the join", step = ::pumpMainLooper) { server.hasJoined(uuid, "walk") }
        waitFor("the joined confirmation", step = ::pumpMainLooper) { details.joinedShown() }
    }

    /** A challenge opened by its rule alone, as a link opens it, joins on "start now" too. */
    @Test
    fun startNowJoinsAChallengeOpenedByItsRule() {
        startNow("walk", byRule = true)
        waitFor("the join", step = ::pumpMainLooper) { server.hasJoined(uuid, "walk") }
    }

    /** One challenge a week: joining another asks first, and once confirmed leaves the first for it. */
    @Test
    fun joiningASecondChallengeOfTheWeekSwitchesOnlyOnceConfirmed() {
        val first = startNow("walk")
        waitFor("the first join", step = ::pumpMainLooper) { first.joinedShown() }
        // Destroys the first details screen and drops it from screens, so the second details
        // activity is the only one close later tears down.
        screens.removeAt(0).pause().stop().destroy()
        val details = startNow("water")
        // ShadowDialog keeps every dialog that was ever shown. lastOrNull picks the newest one
        // that is still showing and whose positive button reads the "join anyways" text.
        fun conflict() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.toString() == app.getString(R.string.challenges_join_anyways_placeholder)
        }
        waitFor("the switch question", step = ::pumpMainLooper) { conflict() != null }
        // Asserted before the click: the member is still in "walk" and not yet in "water".
        assertTrue("not switched before the answer", server.hasJoined(uuid, "walk") && !server.hasJoined(uuid, "water"))
        conflict()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, both conditions must hold together: "water" joined and "walk" left.
        waitFor("the switch", step = ::pumpMainLooper) { server.hasJoined(uuid, "water") && !server.hasJoined(uuid, "walk") }
        waitFor("the joined confirmation", step = ::pumpMainLooper) { details.joinedShown() }
    }

    /** The library's info icon explains challenges in a sheet that its close button dismisses. */
    @Test
    fun theLibrarysInfoIconExplainsChallengesUntilClosed() {
        val library = Robolectric.buildActivity(ChallengesLibraryActivity::class.java).setup().also { screens += it }.get()
        waitFor("the info icon", step = ::pumpMainLooper) { library.findViewById<View>(R.id.imvInfoIcon)?.isShown == true }
        library.findViewById<View>(R.id.imvInfoIcon).performClick()
        fun info() = library.supportFragmentManager.fragments.firstOrNull { it is ChallengesInfoFragment }
        // Takes the first clickable Compose node at all. It is only used once the info fragment
        // exists, and is taken as the sheet's close button.
        fun close() = composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor("the challenges' info", step = { pumpMainLooper(); layoutComposeRoots() }) { info() != null && close() != null }
        close()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet counts as closed once no ChallengesInfoFragment is left in the fragment
        // manager.
        waitFor("the info closed", step = ::pumpMainLooper) { info() == null }
    }

    /** A joined challenge's details offer leaving it: once confirmed, the member is out of it, told so, and may start it again. */
    @Test
    fun leavingAJoinedChallengeAsksFirstThenLeavesIt() {
        val first = startNow("walk")
        waitFor("the join", step = ::pumpMainLooper) { first.joinedShown() }
        // The first screen is destroyed, so that a fresh details screen loads the challenge in its
        // joined state.
        screens.removeAt(0).pause().stop().destroy()
        val intent = ChallengeDetailsActivity.newIntent(app, "walk", TimePeriod.CURRENT, "walk")
        val details = Robolectric.buildActivity(ChallengeDetailsActivity::class.java, intent).setup().also { screens += it }.get()
        val leave = app.getString(R.string.challenges_leave)
        // Matches a clickable node labelled with the "leave" text, so the same finder is reused at
        // the end to prove the button is gone.
        fun button() = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == leave }
        }
        waitFor("leave", step = { pumpMainLooper(); layoutComposeRoots() }) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun question() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.toString() == app.getString(R.string.challenges_leave_placeholder)
        }
        waitFor("the leave question", step = ::pumpMainLooper) { question() != null }
        // Before the answer, the server must still list the member in "walk".
        assertTrue("still in before the answer", server.hasJoined(uuid, "walk"))
        question()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the leave", step = ::pumpMainLooper) { !server.hasJoined(uuid, "walk") }
        // The message is formatted with the title "Walk 5 days" given to the server's "walk"
        // challenge.
        val told = app.getString(R.string.challenges_leave_message, "Walk 5 days")
        // Read from the activity's view tree through viewTexts, not from the Compose semantics.
        waitFor("the member told", step = ::pumpMainLooper) { told in viewTexts(details.window.decorView) }
        // the details load again: no leaving now, the challenge is offered to start anew
        val startNow = app.getString(R.string.challenges_start_now)
        waitFor("start now instead of leave", step = { pumpMainLooper(); layoutComposeRoots() }) {
            // Both must hold at once: no clickable "leave" node and some node that says "start
            // now".
            button() == null && composeNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == startNow } }
        }
    }

    @Test
    fun logoutDropsTheRewardsGraph() {
        val singleton = RewardsSingleton.getInstance()
        // getComponent returns the same instance on repeated calls until logout runs, and a
        // different one after it.
        val before = singleton.getComponent(app)
        assertSame(before, singleton.getComponent(app))
        RewardsLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        assertNotSame(before, singleton.getComponent(app))
    }
}
