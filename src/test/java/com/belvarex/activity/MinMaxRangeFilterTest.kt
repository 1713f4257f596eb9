package com.belvarex.activity

import android.app.Activity
import android.widget.EditText
import com.belvarex.activity.utils.MinMaxRangeFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older track screen's count field limits (utils/MinMaxRangeFilter): a selected value typed over with one in range is kept. */
@RunWith(RobolectricTestRunner::class)
class MinMaxRangeFilterTest {

    @Test
    fun aSelectedDurationTypedOverWithOneInRangeIsKept() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val minutes = EditText(screen)
        minutes.filters = MinMaxRangeFilter.createSingleFilter(screen, MinMaxRangeFilter.FilterType.DURATION, 1, 480)
        minutes.setText("30")
        minutes.text.replace(0, 2, "45")
        assertEquals("45", minutes.text.toString())
    }
}
