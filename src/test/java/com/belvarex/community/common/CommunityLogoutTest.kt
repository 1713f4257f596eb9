/*
 * Signs a member in, builds the community component and sets the badge count and network flag to
 * non-default values. It then runs the app's internal logout through the auth facade. That logout
 * must reset both values and cause a different component instance to be built afterwards.
 */
package com.belvarex.community.common

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Community's logout plugin, run by the app's logout with the other registered plugins. */
@RunWith(RobolectricTestRunner::class)
class CommunityLogoutTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs after each test so the singleton's graph and counters do not carry over into later
     * tests in this JVM.
     */
    @After
    fun reset() = CommunitySingleton.logout()

    @Test
    fun logoutDropsTheMembersCommunityGraphAndBadgeCount() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim")) }
        // Captured before logout so that assertNotSame can compare by identity afterwards: the
        // same object would mean the graph was never dropped.
        val before = CommunitySingleton.getComponent(app)
        // Non-default values, so that 0 and true after logout show a reset actually happened.
        CommunitySingleton.unreadBadgeCount = 4
        CommunitySingleton.isUpdateFromNetwork = false

        offMain { app.getAppComponent().authFacade().logoutInternal(app) }

        assertEquals(0, CommunitySingleton.unreadBadgeCount)
        assertEquals(true, CommunitySingleton.isUpdateFromNetwork)
        assertNotSame(before, CommunitySingleton.getComponent(app))
    }
}
