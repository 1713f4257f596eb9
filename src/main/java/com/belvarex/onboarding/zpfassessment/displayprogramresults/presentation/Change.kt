/*
 * Outcomes that can occur while loading results, clearing assessment data or updating the user;
 * the three error variants keep the causing Throwable, separating general, update and load
 * failures.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfProgramResultsUiModel

sealed class Change {
    object Loading : Change()
    data class Loaded(val resultUiModel: ZpfProgramResultsUiModel) : Change()
    data class Error(val throwable: Throwable) : Change()
    object AssessmentDataCleared : Change()
    data class UpdateUserError(val throwable: Throwable) : Change()
    data class LoadResultsError(val throwable: Throwable) : Change()
    object UserUpdated : Change()
}
