/*
 * Signs a member in, asks the app config for its side menu twice, then logs out and signs in a
 * second member, comparing the menus by identity. The application object must implement
 * MoleAppConfigProvider or the cast fails. Sign-in and logout calls run inside offMain. The final
 * logout leaves nobody signed in for later tests in the same process.
 */
package com.belvarex.mole.appia

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.mole.di.MoleAppConfigProvider
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app config's logout plugin, as the shell registers it: the app's logout drops the side menu built for the member. */
@RunWith(RobolectricTestRunner::class)
class AppConfigLogoutTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theAppsLogoutDropsTheCachedSideMenu() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val appConfig = (app as MoleAppConfigProvider).provideMoleAppConfig()
        val menu = appConfig.sideMenu(app)
        assertTrue(menu.isNotEmpty())
        // assertSame compares references, so an equal but rebuilt list would fail here.
        assertSame("kept while the member stays", menu, appConfig.sideMenu(app))

        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam7")) }
        // Only the instance is checked: after the logout the menu must be a new list, whatever its
        // contents.
        assertNotSame("built again for the next member", menu, appConfig.sideMenu(app))
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
    }
}
