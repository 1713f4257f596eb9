package com.belvarex.food.quickadd

import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.quickadd.plugin.QuickAddDeepLinkPlugin
import com.belvarex.food.quickadd.presentation.QuickAddActivity
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quick add deep link opens quick add with the link's points and meal filled in. */
@RunWith(RobolectricTestRunner::class)
class QuickAddScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theDeepLinkOpensQuickAddWithItsPoints() {
        val link = Uri.parse("https://www.wellnessbrand.example/quick-add?points=4&meal=lunch")
        val intent = runBlocking { QuickAddDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(QuickAddActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(QuickAddActivity::class.java, intent).setup()
        waitFor("the points", step = ::pumpMainLooper) { screen.get().binding.pointstext.text.toString() == "4" }
        assertTrue(screen.get().binding.partialTimeOfDaySelectorsMvvm.selectionGroup.midday.isChecked)
        screen.pause().stop().destroy()
    }
}
