package com.belvarex.food.whatsinyourfridge

import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.builder.WIYFDeepLinkPlugin
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity
import com.belvarex.host.pumpMainLooper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The what's in your fridge deep link opens its recipe filters. */
@RunWith(RobolectricTestRunner::class)
class WhatsInYourFridgeScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theLinkOpensTheRecipeFilters() {
        val link = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(R.string.deeplink_WIYF)).build()
        assertTrue(WIYFDeepLinkPlugin.shouldRoute(member.app, link))
        val intent = runBlocking { WIYFDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(MainRecipesFilteringActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(MainRecipesFilteringActivity::class.java, intent).setup()
        pumpMainLooper()
        assertNotNull(screen.get().findViewById<android.view.View>(R.id.tagsGroup))
        screen.pause().stop().destroy()
    }
}
