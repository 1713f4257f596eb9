/*
 * Screen state: uiModel stays null and loaded false until the user loads successfully.
 */
package com.belvarex.activityassessment.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.activityassessment.presentation.model.ResultAssessmentUiModel

data class ResultState(
        val uiModel: ResultAssessmentUiModel? = null,
        val loaded: Boolean = false
) : MavericksState
