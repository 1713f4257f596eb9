/*
 * Defines the inputs the viewModel accepts, all as BaseAction subtypes. Objects stand for events
 * without data, and data classes for events that carry a payload. TestPrepareQuestions is written
 * by hand rather than as a data class, yet its equality still covers all three of its fields.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.ZpfAssessmentSettingsModel

/**
 * The list of possible [BaseAction] a viewModel can propagate through
 */
sealed class Action : BaseAction {
    data class Loading(val assessmentLoginModel: ZpfAssessmentSettingsModel) : Action()
    object PrepareQuestions : Action()
    object NextPressed : Action()
    object CompleteIntro : Action()
    object BackPressed : Action()
    object EditAnswers : Action()
    data class CompleteAssessment(val variantId: String) : Action()
    /**
     * Carries one index, whereas Change.NextPressed carries a nullable list of indexes.
     */
    data class AnswersSelectionUpdate(val selectionIndex: Int) : Action()
    object SetupAnswersView : Action()
    object MakeChatReady : Action()
    object ChatReadyWaitingInput : Action()

    /**
     * Holds a variant's questions and a starting index for testing the viewModel.
     */
    class TestPrepareQuestions protected constructor() : Action() {

        /**
         * Reading variantId or questions before they are set throws
         * UninitializedPropertyAccessException, and equals, hashCode and toString all read them.
         */
        lateinit var variantId: String
            private set
        lateinit var questions: List<Question>
            private set
        /**
         * Starts at 0 and counts toward equality and the hash even though it is private.
         */
        private var startingIndex: Int = 0

        /**
         * Checks identity first, then type, then each field in turn, and stops at the first
         * mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TestPrepareQuestions) {
                return false
            }
            if (variantId != other.variantId) {
                return false
            }
            if (questions != other.questions) {
                return false
            }
            return startingIndex == other.startingIndex
        }

        override fun hashCode(): Int {
            // Folds the same three fields that equals compares, so equal instances hash alike; for
            // example, with startingIndex 2 the result is (variantId hash * 31 + questions hash) *
            // 31 + 2, and any overflow wraps silently.
            return (variantId.hashCode() * 31 + questions.hashCode()) * 31 + startingIndex.hashCode()
        }

        override fun toString(): String {
            return "TestPrepareQuestions(variantId=$variantId, questions=$questions, startingIndex=$startingIndex)"
        }
    }
}
