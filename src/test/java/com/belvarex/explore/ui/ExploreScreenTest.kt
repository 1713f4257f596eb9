/*
 * Starts MainActivity for a signed-in member and checks explore's screen through the Compose
 * semantics tree. The explore flag, and in one test an explore experiment attribute, come from
 * ExperimentServer. Its URL is set as the experiment base URL before ExperimentApi.fetchFeatures
 * runs and before the activity is built. Process-wide component holders are nulled by reflection
 * before and after each test, so graphs made for one Application are not reused with the next.
 * Text nodes are read unmerged and polled with waitFor, which pumps the main looper, and sometimes
 * lays out the Compose roots, between checks.
 */
package com.belvarex.explore.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.explore.common.explore
import com.belvarex.explore.ui.di.ExploreSingleton
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.user.model.AdditionalFields
import com.belvarex.foundation.auth.user.model.Health
import com.belvarex.foundation.auth.user.model.Settings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.experiment.ExperimentServer

/**
 * Explore as a member reaches it: with the explore tab on, a signed-in member in menopause picks the main screen's
 * explore tab and sees explore's header, its tabs and the what to eat tab's video card; a member without menopause gets no menopause tab, and a
 * tab's video block is read into the domain's card.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreScreenTest {

    private val experiments = ExperimentServer()
    /**
     * Null until a test builds MainActivity; tearDown closes it only when it is set.
     */
    private var main: ActivityController<MainActivity>? = null

    /** Process-wide components made from an earlier test's Application are dropped. */
    private fun clearComponents() {
        // Nulling the private component field makes the next component lookup build a new graph
        // for the current Application.
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // The field is looked up on MainComponent's Companion first, and on MainComponent itself
        // when that lookup throws.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        ExploreSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // Community and My Day are logged out so that their singletons drop their graphs too.
        CommunitySingleton.logout()
        MyDaySingleton.logout()
    }

    /**
     * Signs in, off the main thread, a member whose health settings carry hasMenopause, and
     * returns that User for its uuid.
     */
    private fun signInMember(hasMenopause: Boolean) = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
        username = "sam12", additionalFields = AdditionalFields(Settings(Health(hasMenopause)))).also { offMain { signIn(it) } }

    @After
    fun tearDown() {
        // The safe calls skip the controller's teardown when a test failed before building
        // MainActivity.
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        val app = AppHost().application
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        experiments.stop()
        // pumpMainLooper is passed as offMain's step, so main-thread work keeps running while
        // logoutInternal runs off the main thread.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        // Cleared after logout so that the next test, even in another class, starts from new
        // components.
        clearComponents()
    }

    @Test
    fun theExploreTabShowsExploreWithItsTabs() {
        clearComponents()
        val app = AppHost().application
        val member = signInMember(hasMenopause = true)
        // The explore tab's flag is on for the member, as the experiment service answers at sign-in.
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        experiments.setFlag("en-US", 7, "EXPLORE_TAB_V1_2025", true)
        // Features are fetched before MainActivity is built, so the flag's value is already in
        // place when the screen reads it.
        offMain { ExperimentApi.fetchFeatures(member.uuid, region = Region.UNITED_STATES) }
        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        val activity = main!!.get()
        // wakeComposeDispatcher runs after setup, before the tab is selected and before any
        // semantics node is read.
        wakeComposeDispatcher()

        activity.selectTab(ScreenId.explore)
        waitFor("explore's screen", step = ::pumpMainLooper) {
            activity.supportFragmentManager.findFragmentByTag(ScreenId.explore.toString())?.isVisible == true
        }
        // containsAll ignores order and extra texts; Menopause is expected because this member has
        // menopause.
        val shown = listOf("EXPLORE", "What to eat", "Menopause", "Activity")
        waitFor("explore's header and its tabs", step = ::pumpMainLooper) {
            composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .map { it.text }.containsAll(shown)
        }
        // The what to eat tab's hero card carousel composes its video card once laid out.
        waitFor("the what to eat tab's video card", step = { pumpMainLooper(); layoutComposeRoots() }) {
            // The card appears only after layout, so each poll also lays out the Compose roots.
            composeNodes(merged = false).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Cooking basics" } }
        }
    }

    @Test
    fun aMemberWithoutMenopauseGetsNoMenopauseTabAndTheTabsReadTheirBlocks() {
        clearComponents()
        val app = AppHost().application
        signInMember(hasMenopause = false)
        // The use case is called directly, with no activity; a null result makes the comparison
        // below fail.
        val data = runBlocking { ExploreSingleton.getComponent(app).tabsUseCase().loadExploreData() }
        // Only two slugs come back: there is no menopause tab for this member.
        assertEquals(listOf("explore-what-to-eat", "explore-activity"), data?.tabs?.map { it.slug })
        // The what to eat tab's video, read from its block into the domain's card.
        val video = runBlocking { ExploreSingleton.getComponent(app).whatToEatTabUseCase().fetchTabData() }.heroCardCarousel?.cards?.single()
        // Checks the title, action type and playable description of the one card; single() fails
        // if the carousel holds any other number of cards.
        assertEquals(listOf("Cooking basics", "video", "5 min"), listOf(video?.title, video?.action?.type, video?.showPlayable?.description))
    }

    /** A member without menopause whom the experiment service puts in the explore experiment (its showExplore attribute) gets the bar's explore tab; a tap shows explore. */
    @Test
    fun aMemberInTheExploreExperimentTapsTheBarsExploreTab() {
        clearComponents()
        val app = AppHost().application
        val member = signInMember(hasMenopause = false)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        // setFlag returns the server, so the experiment and its showExplore attribute are added in
        // the same chain, all for en-US.
        experiments.setFlag("en-US", 7, "EXPLORE_TAB_V1_2025", true)
            .addExperiment("en-US", 3703, "EXPLORE_TEST_TAB_V1_2025", "explore")
            .putAttribute("en-US", "EXPLORE_TEST_TAB_V1_2025", "explore", "showExplore", "true")
        offMain { ExperimentApi.fetchFeatures(member.uuid, region = Region.UNITED_STATES) }
        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        val activity = main!!.get()
        wakeComposeDispatcher()

        val explore = activity.getString(R.string.bottom_tab_title_explore)
        // Finds the first node whose text is the localized explore label, then takes the first
        // node with a click action, starting at that label and walking up its parents.
        fun tab() = composeNodes(merged = false).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == explore }
        }?.let { generateSequence(it) { node -> node.parent }.firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
        waitFor("the bar's explore tab", step = ::pumpMainLooper) { tab() != null }
        // The click is invoked through the semantics action rather than through a touch event.
        tab()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("explore's header and its tabs", step = ::pumpMainLooper) {
            composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .map { it.text }.containsAll(listOf("EXPLORE", "What to eat", "Activity"))
        }
        // The view model's current tab must be explore, not only the text on screen.
        assertEquals(ScreenId.explore, activity.viewModel.currentTabItem.value?.screenId)
    }
}
