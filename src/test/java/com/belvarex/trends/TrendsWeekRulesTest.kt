/*
 * Checks where the week selector's chevrons lead and when they are enabled, all relative to today,
 * and the three forms of the week label. The model tests need no UI. The formatter is called
 * inside setContent, so that test needs a composed activity and waits until the captured list is
 * filled.
 */
package com.belvarex.trends

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import com.belvarex.trends.presentation.model.common.TrendsWeekLabelFormatter
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Trends over a period: which week the selector's chevrons lead to, when they are on, and how its label reads. */
@RunWith(RobolectricTestRunner::class)
class TrendsWeekRulesTest {

    private val today = LocalDate.now()

    @Test
    fun aPastWeekLeadsToTheWeeksBeforeAndAfterIt() {
        val start = today.minusWeeks(4)
        // The first weigh-in is ten weeks back, leaving earlier weeks to go to, so both chevrons
        // are on.
        val week = WeekSelectorUiModel(startDate = start, endDate = start.plusDays(6), startWeightDate = today.minusWeeks(10))

        // The previous target is the day before the start, and the next is the end moved on one
        // week.
        assertEquals(start.minusDays(1), week.previousWeekTargetDate)
        assertEquals(start.plusDays(6).plusWeeks(1), week.nextWeekTargetDate)
        assertTrue(week.isPreviousWeekChevronIconEnabled)
        assertTrue(week.isNextWeekChevronIconEnabled)
    }

    @Test
    fun theWeekBeforeThisOneLeadsToTodayAndTheFirstWeighInWeekGoesNoFurtherBack() {
        val end = today.minusDays(1)
        // The first weigh-in falls on the week's start, so there is no earlier week to go back to.
        val week = WeekSelectorUiModel(startDate = end.minusDays(6), endDate = end, startWeightDate = end.minusDays(6))

        // The end is yesterday, so a week on would pass today; the next target is today instead.
        assertEquals(today, week.nextWeekTargetDate)
        assertFalse(week.isPreviousWeekChevronIconEnabled)
        // This week has no week after it.
        assertFalse(WeekSelectorUiModel(startDate = today.minusDays(3), endDate = today.plusDays(3)).isNextWeekChevronIconEnabled)
    }

    @Test
    fun theWeekLabelShortensTheEndInOneMonthAndSplitsAcrossMonths() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var labels = emptyList<String>()
        // Woken before setContent so that the composition runs as the looper is pumped.
        wakeComposeDispatcher()
        screen.get().setContent {
            labels = listOf(
                TrendsWeekLabelFormatter.format(LocalDate(2025, 3, 3), LocalDate(2025, 3, 9)),
                TrendsWeekLabelFormatter.format(LocalDate(2025, 3, 31), LocalDate(2025, 4, 6), newLine = true),
                TrendsWeekLabelFormatter.format(LocalDate(2025, 3, 3), LocalDate(2025, 3, 9), isAda = true),
            )
        }
        waitFor("the week labels", step = ::pumpMainLooper) { labels.isNotEmpty() }
        // Within one month the end shows only its day; across months with newLine, each side keeps
        // its month and a line break splits them; isAda spells out "to" and both months.
        assertEquals(listOf("3 Mar - 9", "31 Mar -\n6 Apr", "3 Mar to 9 Mar"), labels)
        screen.pause().stop().destroy()
    }
}
