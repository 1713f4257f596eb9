/*
 * Signs a member in, then invokes the clinic's nav-item plugin with a tab list that contains the
 * clinic tab. Meanwhile a local-broadcast receiver records every nav_bar_updated intent. After the
 * main looper is drained, the recorded list must be empty, which means the plugin sent no badge
 * update for this member.
 */
package com.belvarex.clinic

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.clinic.di.SequenceSingleton
import com.belvarex.clinic.plugins.SequenceNavItemPlugin
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.mole.appia.ScreenSource
import com.belvarex.mole.appia.TabItem
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The clinic tab's badge plugin, as the bottom bar calls it with its tabs. */
@RunWith(RobolectricTestRunner::class)
class ClinicNavItemTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aMemberWithoutTheClinicTabGetsNoBadgeUpdate() {
        // Reflection sets the singleton's static component field to null, so the clinic graph is
        // built fresh instead of being reused from an earlier test in the same JVM.
        SequenceSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // A signed-in member must exist before the plugin runs, because the plugin is invoked on
        // behalf of the current user.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val updates = mutableListOf<Intent>()
        // Receiver on the local broadcast bus; nav_bar_updated intents are how badge updates reach
        // the bottom bar.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates += intent }
        }, IntentFilter("nav_bar_updated"))
        // The tab carries the clinic screen id, so the plugin has a clinic tab it could badge if
        // it chose to.
        val clinicTab = TabMenuItem(TabItem(WWIcon.Tintable.notification, "Clinic", ScreenId.clinic, ScreenSource.CLIENT))

        offMain { SequenceNavItemPlugin().invoke(AndroidPlugin.Input(app, listOf(clinicTab))) }
        // Lets any broadcast the plugin posted be delivered before the list is checked, so an
        // empty list really means nothing was sent.
        ShadowLooper.idleMainLooper()

        // The clinic flags are off (none is in the app's bundle): the tab is left as it is, no badge is sent.
        assertEquals(emptyList<Intent>(), updates)
    }
}
