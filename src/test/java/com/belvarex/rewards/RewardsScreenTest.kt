package com.belvarex.rewards

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.plugins.logout.RewardsLogoutPlugin
import com.belvarex.rewards.plugins.tutorial.RewardsWinDashboardTutorialPlugin
import com.belvarex.rewards.plugins.tutorial.tileTutorialSeenDate
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.rewards.wellnesswins.ui.WellnessWinsFragment
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.joda.time.DateTime
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.rewards.RewardsServer

/** The rewards screen, opened as the wins dashboard opens it (a plain intent), starts on wellness wins. */
@RunWith(RobolectricTestRunner::class)
class RewardsScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val user = User(uuid = UUID.fromString("5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"), region = Region.UNITED_STATES, username = "kim21")
    private val server = RewardsServer()

    private val dashboard get() = Plugins[RewardsWinDashboardTutorialPlugin::class.java]

    @After
    fun close() {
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
}
