/*
 * Checks the nutrition value types against the app's resources. Each type formats with its unit
 * string and rounding, arithmetic returns the same type, and a negative value is refused with
 * IllegalArgumentException, whether passed in or produced by multiplication.
 */
package com.belvarex.foundation_data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Nutrition values: their units' strings, rounding and the bounds they keep. */
@RunWith(RobolectricTestRunner::class)
class NutritionUnitsTest {

    private val resources = ApplicationProvider.getApplicationContext<Context>().resources

    @Test
    fun valuesFormatWithTheirUnitsAndDigits() {
        // Worked values: 420.4 gives "420 kJ" and 120.6 gives "121 kcal", rounded to whole
        // numbers, and Points 2.5 gives "3 pts", so a half rounds up. Grams under the two-decimal
        // format print 12.5 as "12.5 g", with no trailing zero.
        assertEquals("420 kJ", NutritionEnergy(420.4).formatToDefaultWithAbbreviation(resources))
        assertEquals("121 kcal", NutritionKilocalories(120.6).formatToDefaultWithAbbreviation(resources))
        assertEquals("12.5 g", NutritionGrams(12.5).formatToDefaultWithDisplayNameTwoDecimals(resources))
        assertEquals("3 pts", Points(2.5).formatToDefaultWithAbbreviation(resources))
        assertEquals("2 cups", Water(2).formatWithDisplayName(Water.Units.CUPS, resources))
    }

    @Test
    fun arithmeticKeepsTheTypeAndNegativesAreRefused() {
        assertEquals(NutritionGrams(30), NutritionGrams(10) * 3)
        assertEquals(NutritionGrams(5), NutritionGrams(10) / 2)
        // Points division keeps the fraction: 3 / 2 equals Points(1.5).
        assertEquals(Points(1.5), Points(3) / 2)
        assertThrows(IllegalArgumentException::class.java) { Water(-1) }
        // The check applies to results too: 2 * -1 is -2, so the product is refused.
        assertThrows(IllegalArgumentException::class.java) { Points(2) * -1 }
        assertThrows(IllegalArgumentException::class.java) { NutritionEnergy(-0.5) }
    }
}
