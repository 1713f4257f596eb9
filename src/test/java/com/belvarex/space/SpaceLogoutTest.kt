package com.belvarex.space

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import com.belvarex.space.common.SpaceSingleton
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The content hub's logout plugin, as the shell registers it: the app's logout drops the content hub graph. */
@RunWith(RobolectricTestRunner::class)
class SpaceLogoutTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The content hub graph (SpaceSingleton) is built afresh on this test's app, as in a new process, and dropped after. */
    @Before
    @After
    fun freshGraph() = SpaceSingleton.logout()

    @Test
    fun theAppsLogoutDropsTheContentHubGraph() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val before = SpaceSingleton.getContentHubComponent(app)
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        assertNotSame(before, SpaceSingleton.getContentHubComponent(app))
    }
}
