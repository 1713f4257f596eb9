package com.belvarex.food.calculator

import android.app.Activity
import android.view.View
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.calculator.presentation.CalculatorActivity
import com.belvarex.food.common.model.IngredientType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The calculator, as the barcode scanner opens it for a barcode no food matches: the crowdsource note shows. */
@RunWith(RobolectricTestRunner::class)
class CalculatorScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun opensForAnUnknownBarcode() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CalculatorActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT)
        val screen = Robolectric.buildActivity(CalculatorActivity::class.java, shadowOf(origin).nextStartedActivity).setup()

        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.crowd_source_msg_view_calculator).visibility)
        assertNotNull(screen.get().supportFragmentManager.findFragmentById(R.id.fragment_calculator))
        screen.pause().stop().destroy()
    }
}
