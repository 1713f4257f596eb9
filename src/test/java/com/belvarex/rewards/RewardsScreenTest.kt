package com.belvarex.rewards

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.rewards.browserewards.ui.BrowseRewardsFragment
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.orderhistory.ui.RewardsOrderHistoryFragment
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.plugins.logout.RewardsLogoutPlugin
import com.belvarex.rewards.plugins.tutorial.RewardsWinDashboardTutorialPlugin
import com.belvarex.rewards.plugins.tutorial.tileTutorialSeenDate
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.rewards.wellnesswins.ui.WellnessWinsFragment
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.joda.time.DateTime
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.rewards.RewardsServer

/** The rewards screen, opened as the wins dashboard opens it (a plain intent), starts on wellness wins. */
@RunWith(RobolectricTestRunner::class)
class RewardsScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val user = User(uuid = UUID.fromString("5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"), region = Region.UNITED_STATES, username = "kim21")
    private val server = RewardsServer()

    private val dashboard get() = Plugins[RewardsWinDashboardTutorialPlugin::class.java]
    private var screen: ActivityController<RewardsActivity>? = null
    private val earlierCalls = runningRequests()

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        pumpMainLooper()
        waitForRequestsBegunSince(earlierCalls)
        RewardsLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        NetworkingSettings.remove(REWARDS_BASE_URL)
        server.stop()
    }

    @Test
    fun rewardsOpenOnWellnessWins() {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        val screen = Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup()
        pumpMainLooper()
        val shown = screen.get().supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown is WellnessWinsFragment && shown.view?.isShown == true)
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    /** The wins dashboard's coachmark (both tutorials registered by PluginInitializer) waits a week after the tile's; showing wellness wins completes it. */
    @Test
    fun wellnessWinsEndTheWinsDashboardTutorial() {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        val screen = TutorialScreen<ComponentActivity, Fragment>(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val preferences = app.appComponent.userPreferencesManager()
        preferences.tileTutorialSeenDate = DateTime().minusDays(3)
        assertFalse("tile seen three days ago", dashboard.isEnabled(screen))
        preferences.tileTutorialSeenDate = DateTime().minusDays(8)
        assertTrue("tile seen eight days ago", dashboard.isEnabled(screen))

        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup()
        pumpMainLooper()
        assertTrue("completed by wellness wins", preferences.getBoolean("rewardsTutorialDashboardComplete", false))
        rewards.pause().stop().destroy()
        pumpMainLooper()
    }

    /** The member holds 800 wins and has ordered the 500-win water bottle; the rewards screen opens on wellness wins. */
    private fun openWithAnOrder(): RewardsActivity {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        server.addReward("bottle", "Water bottle", "Physical", 500).setWins(user.uuid.toString(), 800)
        val order = URL("${server.baseUrl()}/engagement-reward/members/${user.uuid}/reward-redemptions").openConnection() as HttpURLConnection
        order.requestMethod = "POST"
        order.doOutput = true
        order.outputStream.use { it.write("""{"rewardId":"bottle","quantity":1}""".toByteArray()) }
        assertEquals(200, order.responseCode)
        return Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup().also { screen = it }.get()
    }

    private fun RewardsActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun theBrowseCardOpensTheCatalogueOfRewards() {
        val rewards = openWithAnOrder()
        rewards.findViewById<View>(R.id.browseRewardsCard).performClick()
        waitFor("the catalogue's rewards", step = ::pumpMainLooper) {
            rewards.shown().let { it is BrowseRewardsFragment && "Water bottle" in viewTexts(it.requireView()) }
        }
    }

    @Test
    fun seeAllOpensTheOrderHistoryOfTheRedeemedRewards() {
        val rewards = openWithAnOrder()
        waitFor("the redeemed rewards", step = ::pumpMainLooper) { rewards.findViewById<View>(R.id.seeAllRewards).isShown }
        rewards.findViewById<View>(R.id.seeAllRewards).performClick()
        waitFor("the order history", step = ::pumpMainLooper) {
            rewards.shown().let { it is RewardsOrderHistoryFragment && "Water bottle" in viewTexts(it.requireView()) }
        }
    }
}
