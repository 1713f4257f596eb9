/*
 * Holds the state of the points budget trends card and turns it into its title, message and
 * accessibility text using Android resources. The message is picked from messageType. NO_DATA
 * splits on whether both weeks still equal the default week, and the same check drives the two
 * accessibility strings. Those strings hand the per-day wording to PointsBudgetAdaUtil.
 */
package com.belvarex.trends.presentation.model.pointsbudget

import android.content.res.Resources
import com.belvarex.trends.R
import com.belvarex.trends.domain.model.GenericMessageType
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.TrendsUiModel
import com.belvarex.trends.presentation.model.common.WeekDay
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone
import org.joda.time.LocalDate

/**
 * Every field has a default, so an instance built with no arguments is in the empty state, and
 * getMessage returns the empty-state string.
 */
data class PointsBudgetSectionUiModel(
    val isLoading: Boolean = false,
    val currentEatingZoneWeek: List<EatingZone> = DEFAULT_EATING_ZONE_WEEK,
    val previousEatingZoneWeek: List<EatingZone> = DEFAULT_EATING_ZONE_WEEK,
    val weekDaysList: List<WeekDay> = WeekDay.DEFAULT_WEEK_LIST,
    val messageType: GenericMessageType = GenericMessageType.NO_DATA,
    val animationState: AnimationState = AnimationState.UNSET,
    val startDate: LocalDate? = null,
    override val endDate: LocalDate? = null,
    override val isError: Boolean = false
) : TrendsUiModel {
    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.trends_points_title)
    }

    override fun getSubtitle(resources: Resources): String? {
        return null
    }

    override fun getMessage(resources: Resources): CharSequence {
        return resources.getText(
            when (messageType) {
                GenericMessageType.TRENDING_UP_START_OF_THE_WEEK -> R.string.trends_points_card_message_up_start_of_week
                GenericMessageType.TRENDING_DOWN_START_OF_THE_WEEK -> R.string.trends_points_card_message_down_start_of_week
                GenericMessageType.TRENDING_UP_MID_OF_THE_WEEK -> R.string.trends_points_card_message_up_mid_of_week
                GenericMessageType.TRENDING_DOWN_MID_OF_THE_WEEK -> R.string.trends_points_card_message_down_mid_of_week
                GenericMessageType.STABLE_MID, GenericMessageType.STABLE ->
                    R.string.trends_points_card_message_stable
                GenericMessageType.CLOSE_TO_GOAL -> R.string.trends_points_card_message_close_to_goal
                GenericMessageType.GOAL_MET -> R.string.trends_points_card_message_goal_met
                // NO_DATA gives the empty-state text only while both weeks are untouched, and the
                // plain no-data text otherwise.
                GenericMessageType.NO_DATA ->
                    if (isEmptyState())
                        R.string.trends_points_card_message_empty_state
                    else
                        R.string.trends_points_card_message_no_data
            }
        )
    }

    /**
     * Compares by list equality, so a seven-item week of NO_DATA built elsewhere also counts as
     * empty, while a list of another length or with any other zone does not.
     */
    fun isEmptyState() = currentEatingZoneWeek == DEFAULT_EATING_ZONE_WEEK &&
        previousEatingZoneWeek == DEFAULT_EATING_ZONE_WEEK

    /**
     * In the empty state the label is dropped and a fixed string is returned; otherwise it is the
     * label, a space, then the utility's text for the current week.
     */
    fun getCurrentWeekBulletsAda(resources: Resources, label: String): String {
        return if (isEmptyState()) {
            resources.getString(R.string.trends_ada_points_budget_empty)
        } else {
            "$label " + PointsBudgetAdaUtil.getPointsBudgetADA(
                resources,
                weekDaysList,
                currentEatingZoneWeek
            )
        }
    }

    /**
     * In the empty state this returns an empty string, so only the current week's text carries the
     * empty message.
     */
    fun getPreviousWeekBulletsAda(resources: Resources, label: String): String {
        return if (isEmptyState()) "" else label + " " +
            PointsBudgetAdaUtil.getPointsBudgetADA(resources, weekDaysList, previousEatingZoneWeek)
    }

    companion object {
        /**
         * Seven entries, all NO_DATA.
         */
        val DEFAULT_EATING_ZONE_WEEK = List(7) { EatingZone.NO_DATA }
    }
}
