package com.belvarex.growth

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.accountrecovery.codeverificationfailed.ui.AccountRecoveryFailedCodeVerificationActivity
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.iaf.ui.IafActivity
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Growth's plugins as the app's PluginInitializer registers them: the account recovery failure link opens the failure
 * screen, the invite-a-friend links (both paths) open the invitation, and the app's logout drops the growth graph.
 */
@RunWith(RobolectricTestRunner::class)
class GrowthPluginsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The growth graph (GrowthSingleton) is built afresh on this test's app, as in a new process, and dropped after. */
    @Before
    @After
    fun freshGraph() = GrowthSingleton.logout()

    private fun open(link: String) = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app$link"))!! }

    @Test
    fun theRecoveryFailedLinkOpensTheFailureScreen() {
        val intent = open("/account-recovery/failed").single()
        assertEquals(AccountRecoveryFailedCodeVerificationActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AccountRecoveryFailedCodeVerificationActivity::class.java, intent).setup()
        assertFalse(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun theInviteLinksOpenTheInvitation() {
        for (link in listOf("/iaf", "/invite-a-friend")) {
            assertEquals(link, IafActivity::class.java.name, open(link).single().component?.className)
        }
    }

    @Test
    fun theAppsLogoutDropsTheGrowthGraph() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val before = GrowthSingleton.getComponent(app)
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        assertNotSame(before, GrowthSingleton.getComponent(app))
    }
}
