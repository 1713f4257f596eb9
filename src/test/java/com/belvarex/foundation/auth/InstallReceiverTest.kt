/*
 * Sends the install-referrer broadcast to the app's own package. Robolectric delivers it to the
 * receiver the manifest registers. The test then reads what was kept under referrer in the
 * persistent preferences.
 */
package com.belvarex.foundation.auth

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.manager.PersistentPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store's install-referrer broadcast, received as the manifest declares it, keeps the referrer as an app link. */
@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    private fun install(referrer: String) {
        // setPackage makes the broadcast explicit to this app, and idling the main looper lets the
        // receiver finish before install returns.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", referrer))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun referrerIsKeptAsAppLinkAndBlankOnesAreIgnored() {
        install("  ")
        // A referrer of only spaces stores nothing.
        assertNull(PersistentPreferencesManager(app).getString("referrer", null))

        install("offers/week")
        // A non-blank referrer is stored behind the app's own link scheme and "://".
        assertEquals("belvarex://offers/week", PersistentPreferencesManager(app).getString("referrer", null))
    }
}
