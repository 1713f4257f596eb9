/*
 * Builds the my food deep link from the app's own path resource and checks that
 * MemberItemsActivityDeepLinkPlugin accepts it. It then checks that the plugin turns it into
 * exactly one intent, for MemberItemsActivity. Finally it starts that activity under Robolectric
 * and waits until its Compose content has produced semantics nodes.
 */
package com.belvarex.food.myfood

import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.myfood.presentation.MemberItemsActivity
import com.belvarex.food.myfoods.MemberItemsActivityDeepLinkPlugin
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The my food deep link opens the member's foods. */
@RunWith(RobolectricTestRunner::class)
class MyFoodScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theDeepLinkOpensMyFood() {
        // The path comes from R.string.deeplink_my_food, so the link matches whatever path the
        // app's resources define for this screen.
        val link = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(R.string.deeplink_my_food)).build()
        assertTrue(MemberItemsActivityDeepLinkPlugin.shouldRoute(member.app, link))
        val intent = runBlocking { MemberItemsActivityDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(MemberItemsActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(MemberItemsActivity::class.java, intent).setup()
        // The tabs are Compose content, so the Compose dispatcher is woken before the wait polls
        // composeNodes, pumping the main looper between checks, until any node exists.
        wakeComposeDispatcher()
        waitFor("my food's tabs", step = ::pumpMainLooper) { composeNodes().isNotEmpty() }
        // The activity is driven through pause, stop and destroy so its lifecycle ends inside the
        // test.
        screen.pause().stop().destroy()
    }
}
