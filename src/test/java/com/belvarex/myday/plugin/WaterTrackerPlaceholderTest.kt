package com.belvarex.myday.plugin

import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import com.belvarex.water.di.WaterSingleton
import com.belvarex.water.watersettings.di.WATER_BASE_URL
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.water.WaterServer

/** My Day's water placeholder, registered as the shell registers it: its plus button saves one more serving for the day. */
@RunWith(RobolectricTestRunner::class)
class WaterTrackerPlaceholderTest {

    private val server = WaterServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(WATER_BASE_URL)
        server.stop()
    }

    @Test
    fun thePlusButtonTracksAServing() {
        offMain {
            signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam43",
                waterSettings = WaterSettings(enabled = true, servingSize = 8)))
        }
        // The water graph is process-wide; an earlier test's app may have built it.
        WaterSingleton::class.java.getDeclaredField("waterComponent").apply { isAccessible = true }.set(null, null)
        NetworkingSettings.putString(WATER_BASE_URL, server.baseUrl())
        TrackerDateManager().putTrackerDate(Date())
        val today = LocalDate.now().toString()
        server.track(today, 1, "fl oz", 8)
        if (!MolePlaceholderPlugin.pluginMap.containsKey("Water")) MolePlaceholderPlugin.register(WaterTrackerPlaceholderPlugin)
        val plugin = MolePlaceholderPlugin.pluginMap.getValue("Water")

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { WWTheme { plugin.compose(Modifier) } }
        wakeComposeDispatcher()

        val plus = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "waterTrackerCardPlusTestTag" &&
            it.config.getOrNull(SemanticsActions.OnClick) != null } }
        waitFor("the plus button", step = ::pumpMainLooper) { plus() != null }
        plus()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        waitFor("the saved total", step = ::pumpMainLooper) { server.day(today)?.contains("\"amount\":2") == true }
        // The screen ends, and its last frames run: one left queued in Compose's process-wide UI dispatcher would be
        // dropped with the looper's queue, and no later test's composition would run.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
