/*
 * Parses a quick add detail link whose query carries an entry id, points, time of day, display
 * name and type. The link is routed through QuickAddDetailDeepLinkPlugin, and the activity named
 * by the last intent it returns is started. The screen's header title must then read the link's
 * display name.
 */
package com.belvarex.food.quickadd

import android.net.Uri
import android.widget.TextView
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.quickadd.plugin.QuickAddDetailDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quick add detail deep link opens a quick-added item's details, its name shown. */
@RunWith(RobolectricTestRunner::class)
class QuickAddDetailScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theDeepLinkOpensTheItemsDetails() {
        val link = Uri.parse("https://www.wellnessbrand.example/Quick-Add-Detail?QUERY_PARAM_ENTRY_ID=e1&QUERY_PARAM_POINTS=3" +
            "&QUERY_PARAM_TIME_OF_DAY=MORNING&QUERY_PARAM_DISPLAY_NAME=Granola&QUERY_PARAM_TYPE=QUICKADD")
        assertTrue(QuickAddDetailDeepLinkPlugin.shouldRoute(member.app, link))
        // last() is used rather than single(), so the plugin may return several intents as long as
        // the final one targets QuickAddDetailActivity.
        val intent = runBlocking { QuickAddDetailDeepLinkPlugin.getIntents(member.app, link, false) }.last()
        assertEquals(QuickAddDetailActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(QuickAddDetailActivity::class.java, intent).setup()
        // The title is checked right after setup with no looper pumping, so it must already hold
        // QUERY_PARAM_DISPLAY_NAME's value once setup returns.
        assertEquals("Granola", screen.get().findViewById<TextView>(R.id.header_title).text.toString())
        screen.pause().stop().destroy()
    }
}
