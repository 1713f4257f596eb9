package com.belvarex.identity

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer

/** After a sign-in, the identity login plugin posts the member's last login to the identity service once. */
@RunWith(RobolectricTestRunner::class)
class IdentityLastLoginTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    /** The identity component is kept process-wide on the first Application's component; cleared so this test's is used. */
    private fun clearIdentityComponent() {
        Class.forName("com.belvarex.identity.di.IdentityComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun register() {
        clearIdentityComponent()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
    }

    @After
    fun signOut() {
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        clearIdentityComponent()
        server.stop()
    }

    /** Runs [block] off the main thread while the main looper keeps going, as in the app. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    private fun signInAndRunLoginPlugins() {
        val user = onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        onWorker { LoginPlugin.invokePostLogin(activity, user) }
    }

    @Test
    fun lastLoginIsPostedOnceAfterSignIn() {
        signInAndRunLoginPlugins()
        val deadline = System.currentTimeMillis() + 10_000
        while (server.identityFields("kim").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val posted = server.identityFields("kim")
        assertEquals(1, posted.size)
        assertEquals("session", posted[0].getString("feature"))
        assertEquals("events", posted[0].getString("area"))
        assertEquals("lastLogin", posted[0].getString("name"))
        assertTrue(posted[0].getString("lastUpdateDate").isNotEmpty())

        // Posted: the next sign-in does not post again.
        signInAndRunLoginPlugins()
        Thread.sleep(500)
        assertEquals(1, server.identityFields("kim").size)
    }
}
