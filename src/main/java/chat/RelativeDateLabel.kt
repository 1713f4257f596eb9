/*
 * Turns the calendar period from a given date up to today's date into a short label such as
 * "Yesterday" or "3 weeks ago". The label is computed once in init. The companion's today gives
 * the current date in the system time zone, for callers to pass in.
 */
package chat

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil
import kotlinx.datetime.toLocalDateTime

class RelativeDateLabel(todaysDate: LocalDate, dateToCheck: LocalDate) {

    companion object {

        /**
         * The plural form is used only above 1, so 0 and negative counts keep the singular.
         */
        private fun pluralize(singular: String, plural: String, n: Int) = when {
            n > 1 -> "$n $plural"
            else -> "$n $singular"
        }

        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    }

    var label = "Unknown"

    init {
        val twoToSixDays = 2..6
        val oneWeek = 7..13
        val twoWeeks = 14..20
        val threeWeeks = 21..27
        // A date after todaysDate gives negative parts, which match no branch and fall through to
        // "Unknown".
        val period = dateToCheck.periodUntil(todaysDate)
        label = when {
            period.days == 0 && period.months == 0 && period.years == 0 -> "Today"
            period.days == 1 && period.months == 0 && period.years == 0 -> "Yesterday"
            // Years win over months and days, e.g. 1 year 5 months gives "1 year ago".
            period.years >= 1 -> "${pluralize("year ago", "years ago", period.years)}"
            period.months >= 1 -> pluralize("month ago", "months ago", period.months)
            // Days 28 to 30 when months is 0 give "4 weeks ago".
            // For example, 10 days gives "1 week ago".
            period.days >= 28 -> "4 weeks ago"
            period.days in threeWeeks -> "3 weeks ago"
            period.days in twoWeeks -> "2 weeks ago"
            period.days in oneWeek -> "1 week ago"
            period.days in twoToSixDays -> "${period.days} days ago"
            else -> "Unknown"
        }
    }
}
