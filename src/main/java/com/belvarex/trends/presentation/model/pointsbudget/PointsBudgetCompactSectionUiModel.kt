/*
 * Holds the data for a compact points-budget card and turns it into text using Android string
 * resources. getMessage builds the visible message from the daily and weekly remaining counts.
 * getBulletsAda builds the accessibility text, using isEmptyState to choose between a fixed empty
 * string and PointsBudgetAdaUtil.
 */
package com.belvarex.trends.presentation.model.pointsbudget

import android.content.res.Resources
import com.belvarex.trends.R
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.TrendsUiModel
import com.belvarex.trends.presentation.model.common.WeekDay
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone
import org.joda.time.LocalDate

data class PointsBudgetCompactSectionUiModel(
    val isLoading: Boolean = false,
    private val weeklyPointAllowanceRemaining: Int = 0,
    private val dailyPointTarget: Int = 0,
    private val dailyPointsRemaining: Int = 0,
    val currentEatingZoneWeek: List<EatingZone> = PointsBudgetSectionUiModel.DEFAULT_EATING_ZONE_WEEK,
    val weekDaysList: List<WeekDay> = WeekDay.DEFAULT_WEEK_LIST,
    val itemState: AnimationState = AnimationState.UNSET,
    private val startDate: LocalDate? = null,
    override val endDate: LocalDate? = null,
    override val isError: Boolean = false
) : TrendsUiModel {

    override fun getInfoTapEventActionName() = "points_budget_info_tap"

    override fun getTitle(resources: Resources): String =
        resources.getString(R.string.trends_points_compact_title)

    override fun getMessage(resources: Resources): CharSequence {
        // Only a count above zero uses the formatted string; zero or a negative count falls back
        // to the text without a number.
        val pointsMessage = if (dailyPointsRemaining > 0) {
            resources.getString(
                R.string.trends_points_compact_card_message_with_points,
                dailyPointsRemaining
            )
        } else {
            resources.getString(R.string.trends_points_compact_card_message_without_points)
        }
        val weekliesMessage = if (weeklyPointAllowanceRemaining > 0) {
            resources.getString(
                R.string.trends_points_compact_card_message_with_weeklies,
                weeklyPointAllowanceRemaining
            )
        } else {
            resources.getString(R.string.trends_points_compact_card_message_without_weeklies)
        }

        // The daily part always comes first, then one space, then the weekly part. For example, 5
        // daily and 0 weekly gives the with-points text for 5 followed by the without-weeklies
        // text.
        return "$pointsMessage $weekliesMessage"
    }

    fun getBulletsAda(resources: Resources): String {
        return if (isEmptyState()) {
            resources.getString(R.string.trends_ada_points_budget_compact_empty)
        } else {
            PointsBudgetAdaUtil.getPointsBudgetADA(resources, weekDaysList, currentEatingZoneWeek)
        }
    }

    /**
     * List equality compares elements, so a loaded week whose zones all match the default week
     * also counts as empty.
     */
    fun isEmptyState() = currentEatingZoneWeek == PointsBudgetSectionUiModel.DEFAULT_EATING_ZONE_WEEK
}
