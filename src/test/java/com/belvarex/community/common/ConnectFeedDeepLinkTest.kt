/*
 * Asks the Connect deep-link plugin which URI paths it routes and which intent it builds. The two
 * feed paths are accepted and a deeper path is refused. The single intent it returns opens
 * MainActivity with Connect chosen as the nav-bar screen.
 */
package com.belvarex.community.common

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.common.plugin.ConnectDeepLinkPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mobile.main.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Connect's feed link (and its older form) opens the main screen on the Connect tab; a longer path is not it. */
@RunWith(RobolectricTestRunner::class)
class ConnectFeedDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every link in the test shares one https host, so only the path varies between cases.
     */
    private fun uri(path: String) = Uri.parse("https://www.wellnessbrand.example$path")

    @Test
    fun theFeedPathsOpenTheConnectTab() = runBlocking {
        assertTrue(ConnectDeepLinkPlugin.shouldRoute(app, uri("/connect/feed")))
        assertTrue(ConnectDeepLinkPlugin.shouldRoute(app, uri("/connect_feed")))
        // Adding a segment after the feed path is refused, so the match is on the whole path, not
        // a prefix.
        assertFalse(ConnectDeepLinkPlugin.shouldRoute(app, uri("/connect/feed/recent")))
        // single() also requires that exactly one intent comes back.
        val main = ConnectDeepLinkPlugin.getIntents(app, uri("/connect/feed"), true)!!.single()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The ScreenId parcelled under nav_bar_selection_screen_id picks the tab MainActivity
        // selects; its value must be "connect".
        assertEquals("connect", main.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id")?.value)
    }
}
