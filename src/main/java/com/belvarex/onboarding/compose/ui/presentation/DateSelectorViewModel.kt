/*
 * Drives three linked drop-downs for picking a birth date (day, month and year) and derives two
 * age flags from the choice. Load fills each drop-down config, and the label itself is stored as
 * the value to mean "nothing chosen". Each selection action writes the chosen value. It then
 * narrows the dependent option lists so no date after today can be offered: a year change
 * re-checks months and then days, and a month change re-checks days. Any selection that falls out
 * of the new list is reset to its label. Last, showAlert and isAgeAppliedMenopause are recomputed
 * from the three current values.
 */
package com.belvarex.onboarding.compose.ui.presentation

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.ui.view.DropDownConfig
import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * All label and month strings are read from the given context once, at construction, so later
 * locale changes are not picked up by this instance.
 */
class DateSelectorViewModel(context: Context, state: DateState = DateState()) :
    BaseViewModel<DateAction, DateState>(state) {
    /**
     * These labels double as the "unselected" sentinel value: validateAge, isAgeAppliedMenopause
     * and getDays compare the current values against them.
     */
    private var dayLabel = context.getString(R.string.profile_creation_day)
    private var monthLabel = context.getString(R.string.profile_creation_month)
    private var yearLabel = context.getString(R.string.profile_creation_year)

    private var jan = context.getString(R.string.profile_creation_jan)
    private var feb = context.getString(R.string.profile_creation_feb)
    private var mar = context.getString(R.string.profile_creation_mar)
    private var apr = context.getString(R.string.profile_creation_apr)
    private var may = context.getString(R.string.profile_creation_may)
    private var jun = context.getString(R.string.profile_creation_jun)
    private var jul = context.getString(R.string.profile_creation_jul)
    private var aug = context.getString(R.string.profile_creation_aug)
    private var sep = context.getString(R.string.profile_creation_sep)
    private var oct = context.getString(R.string.profile_creation_oct)
    private var nov = context.getString(R.string.profile_creation_nov)
    private var dec = context.getString(R.string.profile_creation_dec)
    /**
     * Order matters: indexOf(month) + 1 is used as the calendar month number (Jan to 1, Dec to 12)
     * in the date checks below.
     */
    private val monthList =
        listOf(jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec)

    private var dayLabelAda = context.getString(R.string.profile_creation_day_ada)
    private var monthLabelAda = context.getString(R.string.profile_creation_month_ada)
    private var yearLabelAda = context.getString(R.string.profile_creation_year_ada)

    private var janAda = context.getString(R.string.profile_creation_jan_ada)
    private var febAda = context.getString(R.string.profile_creation_feb_ada)
    private var marAda = context.getString(R.string.profile_creation_mar_ada)
    private var aprAda = context.getString(R.string.profile_creation_apr_ada)
    private var mayAda = context.getString(R.string.profile_creation_may_ada)
    private var junAda = context.getString(R.string.profile_creation_jun_ada)
    private var julAda = context.getString(R.string.profile_creation_jul_ada)
    private var augAda = context.getString(R.string.profile_creation_aug_ada)
    private var sepAda = context.getString(R.string.profile_creation_sep_ada)
    private var octAda = context.getString(R.string.profile_creation_oct_ada)
    private var novAda = context.getString(R.string.profile_creation_nov_ada)
    private var decAda = context.getString(R.string.profile_creation_dec_ada)
    /**
     * Keyed by the displayed month name; updateMonthValue looks up the selected item here with !!,
     * so a selection that is not one of these names throws.
     */
    private val monthAdaMap = mapOf(
        jan to janAda,
        feb to febAda,
        mar to marAda,
        apr to aprAda,
        may to mayAda,
        jun to junAda,
        jul to julAda,
        aug to augAda,
        sep to sepAda,
        oct to octAda,
        nov to novAda,
        dec to decAda
    )

    override fun handleAction(action: DateAction) {
        when (action) {
            DateAction.Load -> handleLoad()
            is DateAction.UpdatedDay -> handleDayUpdated(action.selectedItem)
            is DateAction.UpdatedMonth -> handleMonthUpdated(action.selectedItem)
            is DateAction.UpdatedYear -> handleYearUpdated(action.selectedItem)
        }
    }

    /**
     * Day options start as 1..31 and months as all twelve, whatever the date; the year list covers
     * the current year back 120 years.
     */
    private fun handleLoad() {
        setState {
            copy(
                dayConfig = DropDownConfig(
                    label = dayLabel,
                    labelAda = dayLabelAda,
                    value = dayLabel,
                    valueAda = dayLabelAda,
                    optionList = genDays(31)
                ),
                monthConfig = DropDownConfig(
                    label = monthLabel,
                    labelAda = monthLabelAda,
                    value = monthLabel,
                    valueAda = monthLabelAda,
                    optionList = getMonths(),
                    optionAdaMap = monthAdaMap
                ),
                yearConfig = DropDownConfig(
                    label = yearLabel,
                    labelAda = yearLabelAda,
                    value = yearLabel,
                    valueAda = yearLabelAda,
                    optionList = genYearList()
                )
            )
        }
    }

    private fun handleDayUpdated(selectedItem: String) {
        updateDayValue(selectedItem)
        updateShowAlert()
        updateIsAgeAppliedMenopause()
    }

    /**
     * A month change can shorten the day list (e.g. 31 then April), so days are re-checked before
     * the flags are recomputed.
     */
    private fun handleMonthUpdated(selectedItem: String) {
        updateMonthValue(selectedItem)
        checkAndUpdateDay()
        updateShowAlert()
        updateIsAgeAppliedMenopause()
    }

    /**
     * Months are narrowed before days because getDays reads the month value that
     * checkAndUpdateMonth may have just reset to its label.
     */
    private fun handleYearUpdated(selectedItem: String) {
        updateYearValue(selectedItem)
        checkAndUpdateMonth()
        checkAndUpdateDay()
        updateShowAlert()
        updateIsAgeAppliedMenopause()
    }

    /**
     * Day and year values carry an empty accessibility text; only months have per-option
     * accessibility strings.
     */
    private fun updateDayValue(selectedItem: String) {
        setState {
            copy(
                dayConfig = DropDownConfig(
                    label = dayConfig.label,
                    labelAda = dayConfig.labelAda,
                    value = selectedItem,
                    valueAda = "",
                    optionList = dayConfig.optionList
                )
            )
        }
    }

    private fun updateMonthValue(selectedItem: String) {
        setState {
            copy(
                monthConfig = DropDownConfig(
                    label = monthConfig.label,
                    labelAda = monthConfig.labelAda,
                    value = selectedItem,
                    valueAda = monthAdaMap[selectedItem]!!,
                    optionAdaMap = monthConfig.optionAdaMap,
                    optionList = monthConfig.optionList
                )
            )
        }
    }

    private fun updateYearValue(selectedItem: String) {
        setState {
            copy(
                yearConfig = DropDownConfig(
                    label = yearConfig.label,
                    labelAda = yearConfig.labelAda,
                    value = selectedItem,
                    valueAda = "",
                    optionList = yearConfig.optionList
                )
            )
        }
    }

    /**
     * Example: if the current year is picked while it is March, the options become Jan..Mar; a
     * previously chosen May is replaced by the month label and its accessibility label.
     */
    private fun checkAndUpdateMonth() {
        setState {
            val validMonths = getMonths(yearConfig.value)
            val updatedMonth = if (validMonths.contains(monthConfig.value)) {
                monthConfig.value to monthConfig.valueAda
            } else {
                monthConfig.label to monthConfig.labelAda
            }
            copy(
                monthConfig = DropDownConfig(
                    label = monthConfig.label,
                    labelAda = monthConfig.labelAda,
                    optionAdaMap = monthConfig.optionAdaMap,
                    value = updatedMonth.first,
                    valueAda = updatedMonth.second,
                    optionList = validMonths
                )
            )
        }
    }

    /**
     * Example: Feb with a leap year gives 1..29, Feb otherwise 1..28, and the current month of the
     * current year gives 1..today's day. A chosen day outside the new list reverts to the day
     * label.
     */
    private fun checkAndUpdateDay() {
        setState {
            val validDays = getDays(monthConfig.value, yearConfig.value)
            val updatedDay = if (validDays.contains(dayConfig.value)) {
                dayConfig.value to dayConfig.valueAda
            } else {
                dayConfig.label to dayConfig.labelAda
            }
            copy(
                dayConfig = DropDownConfig(
                    label = dayConfig.label,
                    labelAda = dayConfig.labelAda,
                    value = updatedDay.first,
                    valueAda = updatedDay.second,
                    optionList = validDays
                )
            )
        }
    }

    /**
     * The alert shows only when validateAge fails; because validateAge returns true while any part
     * is unselected, no alert appears until all three are chosen.
     */
    private fun updateShowAlert() = setState {
        copy(showAlert = !validateAge(dayConfig.value, monthConfig.value, yearConfig.value))
    }

    private fun updateIsAgeAppliedMenopause() = setState {
        copy(
            isAgeAppliedMenopause = isAgeAppliedMenopause(
                dayConfig.value,
                monthConfig.value,
                yearConfig.value
            )
        )
    }

    /**
     * Century years are leap only when divisible by 400: 1900 is not a leap year, 2000 is, and
     * 2024 is.
     */
    private fun isLeapYear(year: Int): Boolean {
        return if ((year % 100) == 0) {
            (year % 400) == 0
        } else {
            (year % 4) == 0
        }
    }

    /**
     * Produces the strings "1".."endDay"; zero or a negative count yields an empty list.
     */
    private fun genDays(endDay: Int): List<String> = if (endDay < 1) {
        emptyList()
    } else {
        (1..endDay).map { it.toString() }
    }

    /**
     * Single source of "today" for the option limits and the 18-year check; isAgeAppliedMenopause
     * calls LocalDate.now() directly instead.
     */
    private fun getDate(): LocalDate {
        return LocalDate.now()
    }

    private fun getDays(month: String, year: String): List<String> {
        val localDate = getDate()

        // Branch order matters: the current month of the current year is capped at today's day
        // before any month-length rule applies. The year label is excluded before year.toInt() is
        // called, so an unselected year with Feb falls to 28. An unselected month falls through to
        // 31.
        val endDay = when {
            year == localDate.year.toString() && month == getMonths()[localDate.monthOfYear - 1] ->
                localDate.dayOfMonth
            (year != this.yearLabel) && (month == this.feb) && this.isLeapYear(year.toInt()) -> 29
            month == this.feb -> 28
            listOf(this.apr, this.jun, this.sep, this.nov).contains(month) -> 30
            else -> 31
        }
        return genDays(endDay)
    }

    private fun getMonths(year: String = ""): List<String> {
        val localDate = getDate()
        // The default empty year never equals a real year, so calls without an argument get all
        // twelve months. In December the full list is returned, which is the same as a
        // twelve-element sublist.
        return if ((year == localDate.year.toString()) && (localDate.monthOfYear < 12)) {
            // monthOfYear is 1-based, so it is also the exclusive end index: June (6) keeps
            // Jan..Jun.
            val endIndex = localDate.monthOfYear
            monthList.subList(0, endIndex)
        } else {
            monthList
        }
    }

    /**
     * Builds 121 entries, from 120 years ago through the current year, and reverses them so the
     * newest year is listed first.
     */
    private fun genYearList(): List<String> {
        val local = getDate()
        val yearList = mutableListOf<String>()
        for (year in (local.year - 120)..local.year) {
            yearList.add(year.toString())
        }
        return yearList.reversed()
    }

    private fun validateAge(day: String, month: String, year: String): Boolean = when {
        // Any unselected part counts as valid, so partial input never triggers the alert.
        day == dayLabel || month == monthLabel || year == yearLabel -> {
            true
        }
        // Rejects a day beyond the month's length, such as 31 in April: the last day of the
        // selected month of the selected year.
        day.toInt() > LocalDate(year.toInt(), monthList.indexOf(month) + 1, 1).dayOfMonth().maximumValue -> {
            false
        }
        else -> {
            var result: Boolean
            try {
                val dob =
                    LocalDate.parse("$year-${monthList.indexOf(month) + 1}-$day")
                // Adult means born on or before the date exactly 18 years ago, so a birth date 18
                // years before today to the day passes.
                val eighteenYearsAgo = getDate().minusYears(18)
                result = dob.isBefore(eighteenYearsAgo) || dob.isEqual(eighteenYearsAgo)
            } catch (e: Exception) {
                result = false
            }
            result
        }
    }

    private fun isAgeAppliedMenopause(day: String, month: String, year: String): Boolean = when {
        // Unlike validateAge, an unselected part yields false here, so the flag stays off until
        // the date is complete.
        day == dayLabel || month == monthLabel || year == yearLabel -> {
            false
        }
        day.toInt() > LocalDate(year.toInt(), monthList.indexOf(month) + 1, 1).dayOfMonth().maximumValue -> {
            false
        }
        else -> {
            var result: Boolean
            try {
                // yearsBetween counts only completed years: someone aged 55 years and 11 months
                // counts as 55 and is inside the inclusive 40..55 range, and at 56 the flag turns
                // off.
                val years = Years.yearsBetween(
                    LocalDate(year.toInt(), monthList.indexOf(month) + 1, day.toInt()),
                    LocalDate.now()
                ).years
                result = years in 40..55
            } catch (e: Exception) {
                result = false
            }
            result
        }
    }

    /**
     * Mavericks calls create with the restored or initial state, and the activity's base context
     * supplies the string resources read at construction.
     */
    companion object : MavericksViewModelFactory<DateSelectorViewModel, DateState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: DateState
        ): DateSelectorViewModel {
            return DateSelectorViewModel(
                viewModelContext.activity.baseContext,
                state
            )
        }
    }
}
