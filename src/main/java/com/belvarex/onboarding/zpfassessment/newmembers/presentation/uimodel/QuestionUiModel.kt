/*
 * Holds display state for one assessment question, including answers, selection limits and button
 * states, and derives whether it is multi-choice and answered.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel

import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.PresentationType
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.QuestionSelectionStatus

data class QuestionUiModel(
    val id: String,
    val questionIndex: Int,
    val headerText: String,
    private val presentationType: PresentationType,
    val answers: List<AnswerUiModel>,
    private val assessmentQuestionsCount: Int,
    val selectionStatus: QuestionSelectionStatus,
    val availableSelectionStrId: Int,
    val availableSelectionCount: Int,
    val minSelectionCount: Int,
    val showBackButton: Boolean,
    val nextButtonEnabled: Boolean,
    val answersEnabled: Boolean,
    val loginSettings: ZpfAssessmentSettingsModel?,
    val selectedAnswers: List<AnswerUiModel>?,
    val botMessageStrId: Int?,
    val userFirstName: String?
)
{
    /**
     * True only for MULTIPLE_CHOICE; any other presentation type reads as single choice.
     */
    val isMultiChoiceQuestion get() = presentationType==PresentationType.MULTIPLE_CHOICE

    /**
     * Null and empty selectedAnswers both give false, so either means not yet answered.
     */
    val responded get() = !selectedAnswers.isNullOrEmpty()

}
