package com.belvarex.weight

import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.common.util.WeightUtil.WeightType
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The weight units' conversions and the stones display that the weight screens rest on.
 */
class WeightUnitsConversionTest {

    @Test
    fun kilogramsPoundsAndStonesConvert() {
        assertEquals(154.32, WeightUtil.convertToPounds(70.0, WeightType.KILOS), 0.01)
        assertEquals(11.02, WeightUtil.convertToStones(70.0, WeightType.KILOS), 0.01)
        assertEquals(63.5f, WeightUtil.convertToKilos(10f, WeightUnits.STONES), 0.01f)
        assertEquals(45.36f, WeightUtil.convertToKilos(100f, WeightUnits.LBS), 0.01f)
    }

    @Test
    fun stonesShowWholeStonesAndRoundedPounds() {
        assertEquals("10 st 7 lb", WeightUtil.getStoneDisplayString(10.5, false, true, Locale.US))
        assertEquals("10 st\n7.0 lb", WeightUtil.getStoneDisplayString(10.5, true, false, Locale.US))
        // 10.999 st leaves 13.986 lb, which rounds to 14: one more stone and no pounds
        assertEquals("11 st", WeightUtil.getStoneDisplayString(10.999, false, true, Locale.US))
        assertEquals(10 to 3.5, WeightUtil.getStonesAndLbs(10.25))
    }
}
