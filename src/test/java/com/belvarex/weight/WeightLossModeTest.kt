package com.belvarex.weight

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightLossMode
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.host.pumpMainLooper
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.plugin.WeightLogoutPlugin
import com.belvarex.weight.common.plugin.WeightLossModeLoginPlugin
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The weight loss mode login sync: a switch from lose to maintenance since the last sign-in flags its info modal once; a switch back clears that. */
@RunWith(RobolectricTestRunner::class)
class WeightLossModeTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aSwitchToMaintenanceFlagsTheModalOnceAndASwitchBackClearsIt() {
        val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88")
        offMain { signIn(user) }
        // As the shell's PluginInitializer builds it.
        val manager = WeightLossModeModalManager(app.getAppComponent().userPreferencesManager())
        val sync = WeightLossModeLoginPlugin(manager)
        fun login(mode: WeightLossMode) = offMain { sync.invoke(AndroidPlugin.Input(app, user.copy(weightLossMode = mode))).join() }

        login(WeightLossMode.LOSE)
        assertFalse(manager.shouldDisplayModal())
        login(WeightLossMode.MAINTENANCE)
        assertTrue(manager.shouldDisplayModal())
        assertFalse(manager.shouldDisplayModal())
        login(WeightLossMode.LOSE)
        login(WeightLossMode.MAINTENANCE)
        assertTrue(manager.shouldDisplayModal())
        // A second sync in the same mode before the modal shows keeps it flagged.
        login(WeightLossMode.LOSE)
        login(WeightLossMode.MAINTENANCE)
        login(WeightLossMode.MAINTENANCE)
        assertTrue(manager.shouldDisplayModal())
    }

    /** The sign-out (the shell's logout plugin) drops the weight graph: the next member gets one of their own. */
    @Test
    fun theSignOutDropsTheWeightGraph() {
        val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin5")
        offMain { signIn(user) }
        val before = WeightSingleton.getComponent(app)
        assertSame(before, WeightSingleton.getComponent(app))
        WeightLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        pumpMainLooper()
        assertNotSame(before, WeightSingleton.getComponent(app))
        WeightSingleton.logout()
    }
}
