/*
 * Turns a tapped chart dot into tooltip content. It finds the TIR entry whose key matches the
 * dot's x and labels the week before that entry's date. It passes the dot's screen position
 * through unchanged.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.diabetes.domain.model.TirEntry
import com.belvarex.diabetes.glucometrics.ui.TirTooltipModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TooltipUiModelMapper(private val timeProvider: TimeProvider) {

    fun toTooltipUiModel(selectedDot: SelectedDot, timeInRangePairs: Map<Xvalue, TirEntry>) : TirTooltipModel {
        // A match needs the dot's x to equal a key from createTimeInRangeMap exactly.
        val timeInRangeEntry = timeInRangePairs[Xvalue(selectedDot.xValue)]

        val date = timeInRangeEntry?.date
        // With no match, date is null, and Joda's DateTime treats null as the current time.
        val dateTime = DateTime(date)
        // Seven days ending the day before the entry date; an entry on day 10 gives days 3 to 9.
        val startDate = dateTime.minusDays(7).toLocalDate()
        val endDate = dateTime.minusDays(1).toLocalDate()
        // In the same month only the end day prints, giving "MMM 3 - 9, yyyy"; across months the
        // end month prints as well.
        val selectedOneOrMultipleMonths = if (startDate.monthOfYear == endDate.monthOfYear) {
            val dateFormat = DateTimeFormat.forPattern("d")
            dateFormat.withLocale(timeProvider.defaultLocale).print(endDate)
        } else {
            val dateFormat = DateTimeFormat.forPattern("MMM d")
            dateFormat.withLocale(timeProvider.defaultLocale).print(endDate)
        }
        // The year comes from endDate only.
        val text = "${DateTimeFormat.forPattern("MMM d").withLocale(timeProvider.defaultLocale).print(startDate)} - $selectedOneOrMultipleMonths, ${endDate.year}"
        // tirPercent is 0 when no entry matched.
        return TirTooltipModel(
            selectedDotX = selectedDot.xCoordinate,
            selectedDotY = selectedDot.yCoordinate,
            formattedDate = text,
            tirPercent = timeInRangeEntry?.value ?: 0
        )
    }
}
