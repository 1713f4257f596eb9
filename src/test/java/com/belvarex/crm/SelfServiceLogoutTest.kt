/*
 * Signs a member in, takes the help centre's component, runs the app's internal logout, and checks
 * that CRMSingleton then returns a different component. A different instance shows that the logout
 * plugin dropped the cached graph.
 */
package com.belvarex.crm

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The help centre's logout plugin, run by the app's logout with the other registered plugins. */
@RunWith(RobolectricTestRunner::class)
class SelfServiceLogoutTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun reset() = CRMSingleton.logout()

    @Test
    fun logoutDropsTheMembersHelpCentreGraph() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val before = CRMSingleton.getComponent(app)

        offMain { app.getAppComponent().authFacade().logoutInternal(app) }

        // assertNotSame compares identity, so any rebuilt component passes and only the same
        // cached instance fails.
        assertNotSame(before, CRMSingleton.getComponent(app))
    }
}
