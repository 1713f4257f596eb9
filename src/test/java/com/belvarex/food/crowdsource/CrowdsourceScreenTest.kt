package com.belvarex.food.crowdsource

import android.app.Activity
import android.widget.ExpandableListView
import com.belvarex.food.FoodMember
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.crowdsource.presentation.CrowdsourcedListActivity
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The crowdsourced foods of a scanned barcode open for a result, as the barcode scanner starts them, and list the foods. */
@RunWith(RobolectricTestRunner::class)
class CrowdsourceScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun opensForAScannedBarcode() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrowdsourcedListActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT, arrayListOf(Food(id = "f1", name = "Granola bar", memberDisplayName = "Sam", portions = listOf(Portion(displayName = "bar", isDefault = true, size = 1f)))), false)
        val started = shadowOf(origin).nextStartedActivityForResult
        assertEquals(123, started.requestCode)

        val screen = Robolectric.buildActivity(CrowdsourcedListActivity::class.java, started.intent).setup()
        waitFor("the crowdsourced foods", step = ::pumpMainLooper) {
            screen.get().findViewById<ExpandableListView>(android.R.id.list).expandableListAdapter?.groupCount == 1
        }
        assertFalse(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }
}
