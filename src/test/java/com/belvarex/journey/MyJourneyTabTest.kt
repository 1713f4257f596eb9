package com.belvarex.journey

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.journey.myjourney.ui.MyJourneyFragment
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.plugins.deeplink.JourneyDeepLinkPlugin
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.rewards.RewardsServer

/** The journey link (as PluginInitializer registers it) opens the main screen on its journey tab, My Journey. */
@RunWith(RobolectricTestRunner::class)
class MyJourneyTabTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val user = User(uuid = UUID.fromString("5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"), region = Region.UNITED_STATES, username = "kim8")
    private val server = RewardsServer()
    private var main: ActivityController<MainActivity>? = null

    /** The main screen's graph is process-wide: one made from an earlier test's Application is dropped. */
    private fun clearComponents() {
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
    }

    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        clearComponents()
        NetworkingSettings.remove(REWARDS_BASE_URL)
        server.stop()
    }

    @Test
    fun theJourneyLinkOpensMyJourneyInItsTab() {
        clearComponents()
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        val intent = runBlocking {
            JourneyDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/journey"), false)
        }.single()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        waitFor("My Journey in the journey tab", step = ::pumpMainLooper) {
            main!!.get().supportFragmentManager.findFragmentByTag(ScreenId.journey.toString()).let { it is MyJourneyFragment && it.isVisible }
        }
    }
}
