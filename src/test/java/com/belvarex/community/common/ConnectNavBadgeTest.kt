/*
 * Checks the badge the registered Connect nav-item plugin computes from unread notifications on a
 * CommunityServer. Each test starts from a logged-out community graph, with the community base URL
 * pointed at that server, a signed-in member and a receiver for nav_bar_updated broadcasts. Each
 * call to the plugin must send exactly one update with exactly one item, the Connect tab. The
 * badge starts empty, becomes numeric after two follows, and is cleared again when
 * isUpdateFromNetwork is false. Teardown undoes each setup step so no state reaches the next test.
 */
package com.belvarex.community.common

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.plugin.ConnectNavItemPlugin
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.mole.appia.ScreenSource
import com.belvarex.mole.appia.TabItem
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.mole.appia.plugin.NavItemUpdateData
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer

/** The Connect tab's badge plugin, as the shell registers it and the bottom bar calls it with its tabs. */
@RunWith(RobolectricTestRunner::class)
class ConnectNavBadgeTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = CommunityServer()
    /**
     * Filled by the receiver; each badge check clears it first, so only that call's intents are
     * counted.
     */
    private val updates = mutableListOf<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { updates += intent }
    }

    @Before
    fun setUp() {
        // Drops any existing graph, so the community code is built again after the base URL below
        // is set.
        CommunitySingleton.logout()
        // The base URL is set before any community request, so badge requests go to this server.
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim")) }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("nav_bar_updated"))
    }

    @After
    fun tearDown() {
        // Unregistering keeps later tests' broadcasts out of this list; the graph, the URL
        // override and the server are then cleaned up.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
        CommunitySingleton.logout()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        server.stop()
    }

    @Test
    fun theConnectTabCountsTheUnreadNotificationsAndShowsNoneWithoutThem() {
        // Taken from the plugin registry, where the shell registered it, instead of being
        // constructed here.
        val plugin = Plugins[ConnectNavItemPlugin::class.java]
        // Two tabs, so the single-item check also shows that the update leaves the My Day tab
        // alone.
        val tabs = listOf(tab("My Day", ScreenId.myDay), tab("Connect", ScreenId.connect))
        // Clears old intents, invokes the plugin, and pumps the main looper until an update
        // arrives. It then requires one intent holding one item for the Connect screen and returns
        // that item's badge, or null if none was set.
        fun connectBadge(): BadgeType? {
            updates.clear()
            offMain { plugin.invoke(AndroidPlugin.Input(app, tabs)) }
            waitFor("the Connect tab's update", step = ::pumpMainLooper) { updates.isNotEmpty() }
            val item = updates.single().getParcelableExtra<NavItemUpdateData>("nav_bar_update_data")!!.items.single()
            assertEquals(ScreenId.connect, item.screenId)
            return item.badge
        }

        assertEquals(BadgeType.None, connectBadge())
        // The bearer token of the server's last request identifies the signed-in member, who
        // becomes the one being followed.
        val kim = server.lastBearer()
        server.follow("lee-token", kim)
        server.follow("ann-token", kim)
        // Two follows produce two unread notifications, so the badge turns numeric with a count of
        // 2.
        assertEquals(BadgeType.Number(2, 3), connectBadge())

        // While Connect keeps its updates off the network (global notifications off), the badge is cleared unasked.
        CommunitySingleton.isUpdateFromNetwork = false
        assertEquals(BadgeType.None, connectBadge())
    }

    private fun tab(name: String, screenId: ScreenId) =
        TabMenuItem(TabItem(WWIcon.Tintable.notification, name, screenId, ScreenSource.CLIENT))
}
