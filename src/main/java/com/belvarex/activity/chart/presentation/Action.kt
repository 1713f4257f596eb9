/*
 * Defines the requests a chart screen can send, as a closed set of BaseAction types.
 */
package com.belvarex.activity.chart.presentation

import android.content.Context
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.foundation.mvi.BaseAction
import org.joda.time.LocalDate

sealed class Action : BaseAction {
    /**
     * Carries everything one load needs: an Android Context, the mode, and nullable start date and
     * goal details.
     */
    data class Load(
        val context: Context,
        val mode: ChartMode,
        val startDate: LocalDate?,
        val goalDetails: GoalDetails?
    ) : Action()

    object LoadSelectedTab : Action()
}
