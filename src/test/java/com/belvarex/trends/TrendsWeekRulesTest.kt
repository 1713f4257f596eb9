package com.belvarex.trends

import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Trends over a period: which week the selector's chevrons lead to, and when they are on. */
class TrendsWeekRulesTest {

    private val today = LocalDate.now()

    @Test
    fun aPastWeekLeadsToTheWeeksBeforeAndAfterIt() {
        val start = today.minusWeeks(4)
        val week = WeekSelectorUiModel(startDate = start, endDate = start.plusDays(6), startWeightDate = today.minusWeeks(10))

        assertEquals(start.minusDays(1), week.previousWeekTargetDate)
        assertEquals(start.plusDays(6).plusWeeks(1), week.nextWeekTargetDate)
        assertTrue(week.isPreviousWeekChevronIconEnabled)
        assertTrue(week.isNextWeekChevronIconEnabled)
    }

    @Test
    fun theWeekBeforeThisOneLeadsToTodayAndTheFirstWeighInWeekGoesNoFurtherBack() {
        val end = today.minusDays(1)
        val week = WeekSelectorUiModel(startDate = end.minusDays(6), endDate = end, startWeightDate = end.minusDays(6))

        assertEquals(today, week.nextWeekTargetDate)
        assertFalse(week.isPreviousWeekChevronIconEnabled)
        // This week has no week after it.
        assertFalse(WeekSelectorUiModel(startDate = today.minusDays(3), endDate = today.plusDays(3)).isNextWeekChevronIconEnabled)
    }
}
