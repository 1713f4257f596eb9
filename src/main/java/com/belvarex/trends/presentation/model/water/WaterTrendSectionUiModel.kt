/*
 * Holds the state of the water trend card and turns it into the text and bar values the card
 * shows. The title, subtitle and message come from Android string resources, and the subtitle
 * shows the daily goal with its unit. Each day's bar fraction for the current or previous week
 * comes from calculateProgressValue, with the daily goal as the reference. Animation delays
 * stagger only the non-zero bars of the current week.
 */
package com.belvarex.trends.presentation.model.water

import com.belvarex.trends.presentation.model.common.calculateProgressValue

import android.content.res.Resources
import androidx.annotation.StringRes
import com.belvarex.trends.R
import com.belvarex.trends.domain.model.GenericMessageType
import com.belvarex.trends.domain.model.WaterUnit
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.TrendsUiModel
import com.belvarex.trends.presentation.model.common.WeekDay
import com.belvarex.trends.presentation.model.common.calculateProgressValue
import org.joda.time.LocalDate

data class WaterTrendSectionUiModel(
    val isLoading: Boolean = false,
    private val waterInUnit: WaterUnit = WaterUnit.UNKNOWN,
    private val totalAmountPerDay: Int = 0,
    private val currentWeek: List<Int> = defaultWaterWeek,
    private val previousWeek: List<Int> = defaultWaterWeek,
    val weekDaysList: List<WeekDay> = WeekDay.DEFAULT_WEEK_LIST,
    private val messageType: GenericMessageType = GenericMessageType.NO_DATA,
    val itemState: AnimationState = AnimationState.UNSET,
    val startDate: LocalDate? = null,
    override val endDate: LocalDate? = null,
    override val isError: Boolean = false
) : TrendsUiModel {
    companion object {
        /**
         * Seven zeros give one entry per weekday; the index-based methods below assume the week
         * lists hold an entry for every index they are asked for.
         */
        private val defaultWaterWeek = listOf(0, 0, 0, 0, 0, 0, 0)
    }

    fun totalAmountPerDayString(): String {
        // A goal of zero is treated as unset and shown as "--" instead of "0".
        return if (totalAmountPerDay == 0) {
            "--"
        } else totalAmountPerDay.toString()
    }

    override fun getTitle(resources: Resources): String =
        resources.getString(R.string.trends_water_title)

    override fun getSubtitle(resources: Resources): String =
        resources.getString(
            R.string.trends_goal_day,
            totalAmountPerDayString(),
            waterInUnit.rawValue
        )

    override fun getMessage(resources: Resources): CharSequence {
        @StringRes
        val messageId = when (messageType) {
            GenericMessageType.TRENDING_UP_START_OF_THE_WEEK -> R.string.trends_water_card_message_up_start_of_week
            GenericMessageType.TRENDING_DOWN_START_OF_THE_WEEK -> R.string.trends_water_card_message_down_start_of_week
            GenericMessageType.TRENDING_UP_MID_OF_THE_WEEK -> R.string.trends_water_card_message_up_mid_of_week
            GenericMessageType.TRENDING_DOWN_MID_OF_THE_WEEK -> R.string.trends_water_card_message_down_mid_of_week
            GenericMessageType.STABLE_MID -> R.string.trends_water_card_message_stable_mid
            GenericMessageType.STABLE -> R.string.trends_water_card_message_stable
            GenericMessageType.CLOSE_TO_GOAL -> R.string.trends_water_card_message_close_to_goal
            GenericMessageType.GOAL_MET -> R.string.trends_water_card_message_goal_met
            GenericMessageType.NO_DATA -> R.string.trends_water_card_message_no_data
        }
        // getText keeps any styling in the resource, which is why a CharSequence is returned.
        return resources.getText(messageId)
    }

    fun waterPercentageCurrentWeek(index: Int): Float {
        // An index outside the list throws IndexOutOfBoundsException.
        return calculateProgressValue(currentWeek[index], totalAmountPerDay)
    }

    fun waterPercentagePreviousWeek(index: Int): Float {
        return calculateProgressValue(previousWeek[index], totalAmountPerDay)
    }

    fun getCurrentWeekAnimationDelay(index: Int): Int {
        // Skip animation delay if the value is zero
        val zeroCount = currentWeek.take(index + 1).count { it == 0 }
        // Zero days before and at index are not counted, so the first non-zero bar starts at once.
        // For example, with [0, 300, 0, 500], index 1 gives 1 - 1 = 0 and so 0, while index 3
        // gives 3 - 2 = 1 and so 200.
        val adjustedIndex = index - zeroCount
        return if (adjustedIndex > 0 && currentWeek[index] != 0) adjustedIndex * 200 else 0
    }
}
