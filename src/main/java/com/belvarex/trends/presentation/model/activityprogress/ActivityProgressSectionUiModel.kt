/*
 * Holds the activity progress card's data and turns it into display text through Android
 * Resources. Progress ratios and the hide flag are derived once at construction from the week
 * values and goal. The other methods map unit and message type to string resources, format
 * numbers, and build the activity-tab deeplink. The plain and bds-prefixed helpers differ in how
 * they show zero and UNKNOWN, and formattedActivity chains the bds ones.
 */
package com.belvarex.trends.presentation.model.activityprogress

import android.content.res.Resources
import android.net.Uri
import androidx.annotation.StringRes
import com.belvarex.trends.R
import com.belvarex.trends.domain.model.ActivityMeasurementUnit
import com.belvarex.trends.domain.model.ActivityMeasurementUnit.MINUTES
import com.belvarex.trends.domain.model.ActivityMeasurementUnit.STEPS
import com.belvarex.trends.domain.model.ActivityMeasurementUnit.UNKNOWN
import com.belvarex.trends.domain.model.GenericMessageType
import com.belvarex.trends.domain.model.GenericMessageType.CLOSE_TO_GOAL
import com.belvarex.trends.domain.model.GenericMessageType.GOAL_MET
import com.belvarex.trends.domain.model.GenericMessageType.NO_DATA
import com.belvarex.trends.domain.model.GenericMessageType.STABLE_MID
import com.belvarex.trends.domain.model.GenericMessageType.TRENDING_DOWN_MID_OF_THE_WEEK
import com.belvarex.trends.domain.model.GenericMessageType.TRENDING_DOWN_START_OF_THE_WEEK
import com.belvarex.trends.domain.model.GenericMessageType.TRENDING_UP_MID_OF_THE_WEEK
import com.belvarex.trends.domain.model.GenericMessageType.TRENDING_UP_START_OF_THE_WEEK
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.TrendsUiModel
import com.belvarex.trends.presentation.model.common.calculateProgressValue
import java.text.DateFormat
import java.text.NumberFormat
import org.joda.time.LocalDate

/**
 * Every field has a default, so a model built with only isError = true carries goal 0, UNKNOWN
 * unit and NO_DATA message.
 */
data class ActivityProgressSectionUiModel(
    val isLoading: Boolean = false,
    val weeklyGoal: Int = 0,
    val currentWeek: Int = 0,
    val lastWeek: Int = 0,
    private val unit: ActivityMeasurementUnit = ActivityMeasurementUnit.UNKNOWN,
    private val messageType: GenericMessageType = GenericMessageType.NO_DATA,
    val animationState: AnimationState = AnimationState.UNSET,
    val startDate: LocalDate? = null,
    override val endDate: LocalDate? = null,
    override val isError: Boolean = false
) : TrendsUiModel {

    /**
     * Fixed at construction; copy() computes them again from the new values.
     */
    val currentWeekProgress = calculateProgressValue(currentWeek, weeklyGoal)
    val lastWeekProgress = calculateProgressValue(lastWeek, weeklyGoal)
    /**
     * True only when both weeks' progress is exactly 0f.
     */
    val shouldHideStatus: Boolean = currentWeekProgress == 0f && lastWeekProgress == 0f

    fun stringUnitResource(resources: Resources): String {
        // For UNKNOWN this returns an empty string, so nothing follows the number.
        return when (unit) {
            STEPS -> resources.getString(R.string.trends_steps_value)
            MINUTES -> resources.getString(R.string.trends_minutes_value)
            else -> ""
        }
    }

    fun bdsStringUnitResource(resources: Resources): String {
        // Unlike stringUnitResource, UNKNOWN falls back to the steps label, and MINUTES uses
        // trends_min_value rather than trends_minutes_value.
        return when (unit) {
            STEPS -> resources.getString(R.string.trends_steps_value)
            MINUTES -> resources.getString(R.string.trends_min_value)
            UNKNOWN -> resources.getString(R.string.trends_steps_value)
        }
    }

    fun formatIntValue(value: Int): String {
        // Zero shows as "--"; other values use the default locale's integer grouping, e.g. 12345
        // as "12,345" in a US locale.
        return if (value == 0) "--" else NumberFormat.getIntegerInstance().format(value)
    }

    fun bdsFormatIntValue(value: Int): String {
        // Same grouping as formatIntValue, but zero shows as "0".
        return if (value == 0) "0" else NumberFormat.getIntegerInstance().format(value)
    }

    fun formatUnitValue(value: String, unit: String): String {
        return "$value $unit"
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.trends_activity_progress_header)
    }

    override fun getSubtitle(resources: Resources): String {
        // A goal of 0 therefore appears as "--", and an UNKNOWN unit leaves the unit slot empty.
        return resources.getString(
            R.string.trends_goal,
            formatIntValue(weeklyGoal),
            stringUnitResource(resources)
        )
    }

    override fun getMessage(resources: Resources): CharSequence {
        @StringRes
        val message = when (messageType) {
            TRENDING_UP_START_OF_THE_WEEK -> when (unit) {
                STEPS -> R.string.trends_activity_card_message_more_steps_start_of_week
                else -> R.string.trends_activity_card_message_more_minutes_start_of_week
            }
            TRENDING_DOWN_START_OF_THE_WEEK -> when (unit) {
                STEPS -> R.string.trends_activity_card_message_fewer_steps_start_of_week
                else -> R.string.trends_activity_card_message_fewer_minutes_start_of_week
            }
            TRENDING_UP_MID_OF_THE_WEEK -> when (unit) {
                STEPS -> R.string.trends_activity_card_message_more_steps_mid_of_week
                else -> R.string.trends_activity_card_message_more_minutes_mid_of_week
            }
            TRENDING_DOWN_MID_OF_THE_WEEK -> when (unit) {
                STEPS -> R.string.trends_activity_card_message_fewer_steps_mid_of_week
                else -> R.string.trends_activity_card_message_fewer_minutes_mid_of_week
            }
            STABLE_MID, GenericMessageType.STABLE -> when (unit) {
                STEPS -> R.string.trends_activity_card_message_steps_stable
                else -> R.string.trends_activity_card_message_minutes_stable
            }
            CLOSE_TO_GOAL -> R.string.trends_activity_card_message_close_to_goal
            GOAL_MET -> R.string.trends_activity_card_message_goal_met
            NO_DATA -> when (unit) {
                STEPS -> R.string.trends_activity_card_message_no_steps_data
                else -> R.string.trends_activity_card_message_no_minutes_data
            }
        }
        // getText keeps any styling in the string resource, hence the CharSequence return.
        return resources.getText(message)
    }

    fun getActivityProgressDeeplinkUri(resources: Resources): Uri {
        // Uses the default locale's default date style, so the query value changes with device
        // locale.
        val dateFormatter = DateFormat.getDateInstance()
        val targetDate = getWeeklyTargetDate(this.startDate, this.endDate)
        // appendQueryParameter encodes the formatted date, which may hold spaces or commas.
        return Uri.parse(resources.getString(R.string.deeplink_activity_tab)).buildUpon()
            .appendQueryParameter("DATE_SELECTED", dateFormatter.format(targetDate.toDate()))
            .build()
    }

    /**
     * Reads everything from the activityProgress argument, not from this instance; e.g. week 0
     * with STEPS gives "0" and the steps label joined by one space.
     */
    fun formattedActivity(
        activityProgress: ActivityProgressSectionUiModel,
        week: Int,
        resources: Resources
    ): String {
        return activityProgress.formatUnitValue(
            activityProgress.bdsFormatIntValue(week),
            activityProgress.bdsStringUnitResource(resources)
        )
    }

    fun getNoGoalSetADA(resources: Resources): String {
        val title = getTitle(resources)
        val goalSet = resources.getString(R.string.trends_ada_activity_no_goal_set)
        val noDataMessage = when (unit) {
            STEPS -> R.string.trends_activity_card_message_no_steps_data
            else -> R.string.trends_activity_card_message_no_minutes_data
        }

        // Joined as "title. goalSet noData", with the no-data text chosen by unit as in
        // getMessage's NO_DATA case.
        return "$title. $goalSet ${resources.getString(noDataMessage)}"
    }
}
