/*
 * Holds the Mavericks state of the program guide screen. Each data section stays null until it
 * loads, feedback starts unselected, and the personal points info starts shown.
 */
package com.belvarex.program_guide.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.program_guide.presentation.model.FeedbackSelection
import com.belvarex.program_guide.presentation.model.PointDetailsSummary
import com.belvarex.uicomponents.views.model.MealData
import com.belvarex.zpf.presentation.ZpfListUiModel

data class State(
    val screen: Screen = Screen.Idle,
    val zpfListItems: ZpfListUiModel? = null,
    val mealData: MealData? = null,
    val pointDetails: PointDetailsSummary? = null,
    val feedbackSelection: FeedbackSelection = FeedbackSelection.UNSELECTED,
    val showPersonalPointsInfo: Boolean = true
) : MavericksState
