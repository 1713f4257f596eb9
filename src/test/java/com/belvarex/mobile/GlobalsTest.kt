package com.belvarex.mobile

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first app's shared rules: a tracker entry's TimeDay and a recipe's difficulty name their strings, the days of the
 * week are Sunday first, and HTML tags are stripped from shopping list names and notes.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalsTest {

    @Test
    fun trackerCodesNameTheirStrings() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val times = listOf("1", "2", "3", "4").map { context.getString(Globals.getTimeOfDayResourceIdFromInt(it)) }
        assertEquals(listOf("Morning", "Midday", "Anytime", "Evening"), times)
        assertEquals(listOf("Easy", "Moderate", "Difficult"), (1..3).map { context.getString(Globals.getDifficultyId(it)) })

        Globals.fillDaysOfWeek(context)
        assertEquals("Sun", Globals.DAYS_OF_WEEK[0])
        assertEquals("Sat", Globals.DAYS_OF_WEEK[6])
        assertEquals("2 cups flour", Globals.scrubHtmlTags("<b>2 cups</b> flour"))
    }
}
