/*
 * Robolectric tests of the main screen's journey tab, the challenge deep links and the Progress
 * tab's trend cards. Each runs against local servers for rewards, experiments, weights and, in one
 * test, health tracking. Each test first clears the process-wide component holders through
 * reflection and signs in; close tears down the main activity, clears the holders again, runs the
 * rewards logout plugin, removes the three base URLs and stops the servers. The Progress tests go
 * through openProgressTab, which starts MainActivity, taps Progress and scrolls the trends list
 * until the wanted card passes the caller's check. The challenge-link test turns two experiment
 * flags on and fetches them, then turns them off again at its end.
 */
package com.belvarex.journey

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.host.composeNodes
import com.belvarex.host.drawWindow
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.journey.myjourney.ui.MyJourneyFragment
import com.belvarex.journey.plugins.deeplink.ChallengeDetailsDeeplinkPlugin
import com.belvarex.journey.plugins.deeplink.MyJourneyDeeplinkPlugin
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.plugins.deeplink.JourneyDeepLinkPlugin
import com.belvarex.rewards.plugins.logout.RewardsLogoutPlugin
import com.belvarex.trends.di.TRENDS_BASE_URL
import com.belvarex.trends.di.TrendsSingleton
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.experiment.ExperimentServer
import standin.hts.HealthTrackingServer
import standin.rewards.RewardsServer
import standin.weight.WeightServer

/**
 * The journey links (as PluginInitializer registers them): the journey tab, My Journey; the journey's challenges and a
 * challenge of them. The bottom bar's Progress tab: the trends of the member's tracked weights and activity.
 */
@RunWith(RobolectricTestRunner::class)
class MyJourneyTabTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val user = User(uuid = UUID.fromString("5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"), region = Region.UNITED_STATES, username = "kim8")
    /**
     * Seeds one challenge with id "walk", the id the challenge link ends with.
     */
    private val server = RewardsServer().addChallenge("walk", "Walk 5 days", "Activity")
    private val experiments = ExperimentServer()
    private val weights = WeightServer()
    /**
     * Null until a test builds the main activity, so close tears down only what exists.
     */
    private var main: ActivityController<MainActivity>? = null

    /** The main screen's, foundation's and the trends' graphs are process-wide: one made from an earlier test's Application is dropped. */
    private fun clearComponents() {
        // The component field is static, so set with a null receiver clears it. A missing field
        // makes getDeclaredField throw.
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // Looks for the field on the companion class first. When that lookup throws, it falls back
        // to MainComponent itself, which throws in turn if neither class has the field.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
        // TrendsSingleton is an object, so its own instance is the receiver here, unlike the
        // static fields above.
        TrendsSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(TrendsSingleton, null)
    }

    /** The journey tab's flags, for the member and signed out (a feature read through an earlier test's app component sees no member). */
    private fun journeyFlags(on: Boolean) {
        // Both flags always take the same value, for the en-US locale.
        experiments.setFlag("en-US", 3101, "JOURNEY_TAB_V2", on).setFlag("en-US", 3103, "JOURNEY_TAB_V2_CHALLENGES", on)
        // Fetching runs through offMain, off the test thread.
        offMain { for (id in listOf(user.uuid, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
    }

    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
        // Lets work posted during destroy run before the components are cleared.
        pumpMainLooper()
        clearComponents()
        RewardsLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        // Later tests in the same process would otherwise read the addresses of servers this test
        // has stopped.
        NetworkingSettings.remove(REWARDS_BASE_URL)
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        NetworkingSettings.remove(TRENDS_BASE_URL)
        server.stop()
        experiments.stop()
        weights.stop()
    }

    @Test
    fun theProgressTabShowsTheWeightTrendOfTheTrackedWeights() {
        // Clearing before sign-in lets sign-in build its components from this test's Application.
        clearComponents()
        runBlocking { signIn(user) }
        val today = LocalDate()
        // Four weigh-ins 21, 14 and 10 days ago and today: 181, 179, 178 and 176.5 lbs.
        weights.add(today.minusDays(21).toString(), 181.0, "lbs").add(today.minusDays(14).toString(), 179.0, "lbs")
            .add(today.minusDays(10).toString(), 178.0, "lbs").add(today.toString(), 176.5, "lbs")
        // Waits until the weight card's description mentions today's 176.5, the last value to
        // load.
        val card = openProgressTab("WEIGHT_PROGRESS_SECTION_KEY", "WEIGHT_TREND_SECTION_TAG") { card ->
            card.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { "176.5" in it }
        }
        // From 181 lb three weeks ago to 176.5 lb today (the graph's ends): a loss of 4.5 lb.
        val pounds = app.getString(com.belvarex.trends.R.string.trends_ada_weight_pounds)
        // Expected graph text: the first value 181, today's date printed as MMM d, yyyy, and the
        // last value 176.5, both in pounds.
        val graph = app.getString(com.belvarex.trends.R.string.trends_ada_weight_non_empty_graph,
            "181", pounds, DateTimeFormat.forPattern("MMM d, yyyy").print(today), "176.5", pounds)
        val loss = app.getString(com.belvarex.trends.R.string.trends_ada_weight_loss, "4.5", pounds)
        // The card must carry exactly one description: the trend title, the graph text and the
        // loss text joined by single spaces, with the loss being 181 − 176.5 = 4.5.
        assertEquals(app.getString(com.belvarex.trends.R.string.trends_weight_trend) + " $graph $loss",
            card.config[SemanticsProperties.ContentDescription].single())
    }

    /** A member with no weigh-in yet: the weight card shows its empty graph, and the window, laid out, draws it. */
    @Test
    fun theProgressTabDrawsTheEmptyWeightGraphOfANewMember() {
        clearComponents()
        runBlocking { signIn(user) }
        // The text the weight card shows when the member has no weigh-in.
        val empty = app.getString(com.belvarex.trends.R.string.trends_ada_weight_empty_graph)
        openProgressTab("WEIGHT_PROGRESS_SECTION_KEY", "WEIGHT_TREND_SECTION_TAG") { card ->
            card.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { empty in it }
        }
        // Nothing is asserted after this, so the test passes when drawing the laid-out window
        // throws nothing.
        drawWindow(main!!.get())
    }

    /** The activity card: the minutes of this week's and last week's exercises that the member tracked. */
    @Test
    fun theProgressTabShowsTheMinutesOfTheTrackedActivity() {
        clearComponents()
        runBlocking { signIn(user) }
        val hts = HealthTrackingServer().activity("walk", "Walking", "brisk", 1)
        // Joda's day 1 is Monday, so this is the Monday of the current week.
        val monday = LocalDate().withDayOfWeek(1)
        // Seven 30-minute walks on the seven days before this Monday, all last week: 7 × 30 = 210
        // minutes.
        for (day in 1..7) hts.exercise("walk", 30, monday.minusDays(day).toString())
        // Today's walk is the only one this week: 45 minutes.
        hts.exercise("walk", 45, LocalDate().toString())
        weights.trendsOf(hts, null, null).goals(150, 0, 0, 0)
        val minutes = app.getString(com.belvarex.trends.R.string.trends_min_value)
        try {
            // Waits until the activity card shows this week's 45 minutes.
            val card = openProgressTab("ACTIVITY_PROGRESS_SECTION_KEY", "ACTIVITY_PROGRESS_SECTION_TAG") { card ->
                card.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "45 $minutes" }
            }
            // The same card must also show last week's total of 210.
            assertTrue(card.config[SemanticsProperties.Text].any { it.text == "210 $minutes" })
        } finally {
            // The health-tracking server is stopped even when the wait or the assertion fails.
            hts.stop()
        }
    }

    /** Opens the main screen's Progress tab and scrolls the trends list to its section [key] till its card [tag] is [shown]. */
    private fun openProgressTab(key: String, tag: String, shown: (SemanticsNode) -> Boolean): SemanticsNode {
        // Set before the activity is built, so the trends load from the weight server.
        NetworkingSettings.putString(TRENDS_BASE_URL, weights.baseUrl())
        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        wakeComposeDispatcher()
        val progress = app.getString(com.belvarex.mobile.R.string.bottom_tab_title_progress)
        // Matches on merged nodes, where the tab's clickable node also carries its title.
        fun tab() = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == progress } && node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the bottom bar's Progress tab", step = ::pumpMainLooper) { tab() != null }
        // The wait above guarantees the tab exists, so the !! cannot fail here.
        tab()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The cards are below the trends list's first screen: the member scrolls to them.
        fun card() = composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Each step advances the main looper by 20 ms and lays out the Compose roots, so the lazy
        // list has measured its items. It then asks every node exposing IndexForKey for the
        // section's index and scrolls there. Steps repeat until the card exists and passes shown.
        waitFor("the trends' $tag", step = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            layoutComposeRoots()
            for (list in composeNodes()) {
                // Nodes without IndexForKey fall back to -1. Any negative index means the key is
                // not in that list, which is then skipped.
                val index = list.config.getOrNull(SemanticsProperties.IndexForKey)?.invoke(key) ?: -1
                if (index >= 0) list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            }
        }) { card()?.let(shown) == true }
        // The wait ended only once card() returned a node, so this !! holds.
        return card()!!
    }

    @Test
    fun theJourneyLinkOpensMyJourneyInItsTab() {
        clearComponents()
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        val intent = runBlocking {
            // The journey link must resolve to exactly one intent, and it targets MainActivity.
            JourneyDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/journey"), false)
        }.single()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        // Done once the fragment tagged with the journey screen id is a visible MyJourneyFragment.
        waitFor("My Journey in the journey tab", step = ::pumpMainLooper) {
            main!!.get().supportFragmentManager.findFragmentByTag(ScreenId.journey.toString()).let { it is MyJourneyFragment && it.isVisible }
        }
    }

    @Test
    fun theChallengeLinkOpensTheJourneysChallengesThenTheChallenge() {
        clearComponents()
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        val link = Uri.parse("https://www.wellnessbrand.example/myjourney/challenges/walk")
        // Before the flags are fetched, the challenge link is not routed.
        assertTrue("the link waits for the journey tab's flag", !ChallengeDetailsDeeplinkPlugin.shouldRoute(app, link))
        // Sets both journey-tab flags on the experiment server and fetches them for the member and
        // signed out.
        journeyFlags(true)
        assertTrue(ChallengeDetailsDeeplinkPlugin.shouldRoute(app, link))
        // Destructuring takes the first two intents: the journey screen, opened on its Challenges
        // tab, and then the challenge's details.
        val (journey, details) = runBlocking { ChallengeDetailsDeeplinkPlugin.getIntents(app, link, false) }
        assertEquals("Challenges", journey.getStringExtra("myjourney_deeplink_selected_tab"))
        assertEquals(ChallengeDetailsActivity::class.java.name, details.component?.className)
        // The challenges link alone yields a single intent that selects the same Challenges tab.
        val challenges = runBlocking { MyJourneyDeeplinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/myjourney/challenges"), false) }
        assertEquals("Challenges", challenges.single().getStringExtra("myjourney_deeplink_selected_tab"))
        // Built from the details intent that the link produced.
        val challenge = Robolectric.buildActivity(ChallengeDetailsActivity::class.java, details).setup()
        val startNow = app.getString(com.belvarex.rewards.R.string.challenges_start_now)
        waitFor("the challenge's start now", step = ::pumpMainLooper) {
            composeNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == startNow } }
        }
        // This activity is not held in main, so close would not tear it down; it is done here.
        challenge.pause().stop().destroy()
        journeyFlags(false) // process-wide flags
    }
}
