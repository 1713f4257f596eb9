/*
 * Checks the group deep-link plugin under Robolectric. A link made from the group path resource
 * plus a group id is routed, and a tag-feed path is not. The intents it returns differ by whether
 * the app is starting cold.
 */
package com.belvarex.community.groups

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.R
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.groups.plugins.deeplink.GroupsDetailDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A group's deep link opens its feed (beneath it Connect, before the main screen is up). */
@RunWith(RobolectricTestRunner::class)
class GroupsDetailDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Every link uses the same https host, so the routed and unrouted cases differ only in their
     * path.
     */
    private fun link(path: String) = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(path).build()

    @Test
    fun aGroupLinkOpensItsFeed() = runBlocking {
        val group = link(app.getString(R.string.deeplink_group_path) + "/g-42")
        assertTrue(GroupsDetailDeepLinkPlugin.shouldRoute(app, group))
        assertFalse(GroupsDetailDeepLinkPlugin.shouldRoute(app, link("/feed/tag/walk")))

        val feed = GroupsDetailDeepLinkPlugin.getIntents(app, group, false)
        assertEquals(listOf(GroupFeedActivity::class.java.name), feed.map { it.component?.className })
        assertEquals("g-42", feed.single().getStringExtra("group_uuid"))
        // With true as the third argument the plugin returns two intents, and the group feed is
        // the last. The single intent from the warm call carries the segment after the path's
        // final slash, here g-42, as group_uuid.
        val cold = GroupsDetailDeepLinkPlugin.getIntents(app, group, true)
        assertEquals(2, cold.size)
        assertEquals(GroupFeedActivity::class.java.name, cold.last().component?.className)
    }
}
