package com.belvarex.foundation.plugin

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The marketing links' deep-link plugin, as the app registers it at its start. */
@RunWith(RobolectricTestRunner::class)
class MarketingDeepLinkPluginTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun marketingLinkWhoseRedirectCannotBeReadOpensNothing() {
        val link = Uri.parse("http://links.example.com/offer")
        assertTrue(MarketingDeepLinkPlugin.shouldRoute(app, link))
        assertFalse(MarketingDeepLinkPlugin.shouldRoute(app, Uri.parse("http://example.com/offer")))

        // The chain hands the link to the plugin; the redirect's host is not here, so it routes to no screen.
        val lookup = GlobalScope.async(Dispatchers.IO) { LoginPlugin.Route.DeepLink.getIntents(app, link) }
        val deadline = System.currentTimeMillis() + 15_000
        while (!lookup.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val intents = runBlocking { lookup.await() }

        assertEquals(0, intents!!.size)
    }
}
