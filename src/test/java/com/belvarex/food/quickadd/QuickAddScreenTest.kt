package com.belvarex.food.quickadd

import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.quickadd.plugin.QuickAddDeepLinkPlugin
import com.belvarex.food.quickadd.plugin.QuickAddIntentData
import com.belvarex.food.quickadd.presentation.QuickAddActivity
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quick add deep link opens quick add with the link's points and meal filled in; the data the link carries. */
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

    @Test
    fun aLinkCarriesDataOnlyWithPointsOrAMeal() {
        fun data(query: String) = runBlocking {
            QuickAddDeepLinkPlugin.getIntents(member.app, Uri.parse("https://www.wellnessbrand.example/quick-add$query"), false)
        }.single().getParcelableExtra<QuickAddIntentData>("EXTRA_QUICK_ADD_DATA_KEY")
        assertNull(data(""))
        assertEquals(QuickAddIntentData(pointCount = null), data("?points=many"))
        assertEquals(QuickAddIntentData(timeOfDay = TimeOfDay.EVENING), data("?meal=Dinner"))
    }
}
