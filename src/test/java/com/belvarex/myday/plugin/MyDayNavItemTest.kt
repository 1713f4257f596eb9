/*
 * Registers a local receiver that collects every nav_bar_updated intent, then invokes
 * MyDayNavItemPlugin with two tab lists. A list without My Day must leave the collection empty
 * once the main looper idles. A list with My Day must yield one broadcast whose NavItemUpdateData
 * names only My Day, with no badge. The receiver is unregistered after each test.
 */
package com.belvarex.myday.plugin

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.mole.appia.ScreenSource
import com.belvarex.mole.appia.TabItem
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.NavItemUpdateData
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** My Day's nav item plugin, as the shell registers it and the bottom bar calls it with its tabs. */
@RunWith(RobolectricTestRunner::class)
class MyDayNavItemTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Filled by the receiver as broadcasts arrive and read by the checks below.
     */
    private val updates = mutableListOf<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { updates += intent }
    }

    @After
    fun tearDown() = LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)

    /**
     * Every tab shares the icon and the CLIENT source; only the name and screen id differ between
     * calls.
     */
    private fun tab(name: String, screenId: ScreenId) =
        TabMenuItem(TabItem(WWIcon.Tintable.notification, name, screenId, ScreenSource.CLIENT))

    @Test
    fun theMyDayTabGetsItsUpdateWithNoBadgeAndABarWithoutItNone() {
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("nav_bar_updated"))
        val plugin = Plugins[MyDayNavItemPlugin::class.java]

        offMain { plugin.invoke(AndroidPlugin.Input(app, listOf(tab("Connect", ScreenId.connect)))) }
        // Idling the main looper delivers any broadcast queued by then, so an empty list means
        // none was sent before this point.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Intent>(), updates)

        offMain { plugin.invoke(AndroidPlugin.Input(app, listOf(tab("Connect", ScreenId.connect), tab("My Day", ScreenId.myDay)))) }
        // The update can arrive after offMain returns, so the looper is pumped until the receiver
        // has run.
        waitFor("My Day's update", step = ::pumpMainLooper) { updates.isNotEmpty() }
        // single() also fails if the call sent more than one update.
        val items = updates.single().getParcelableExtra<NavItemUpdateData>("nav_bar_update_data")!!.items
        assertEquals(listOf(ScreenId.myDay), items.map { it.screenId })
        assertNull(items.single().badge)
    }
}
