/*
 * Lists the state changes the viewModel can emit. Objects are plain signals, while data classes
 * carry a payload: a question list with its variant, selected indexes, error flags, or the final
 * response together with the program plan.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse

/**
 * The list of possible states a viewModel can propagate through
 */
sealed class Change {
    object Loading : Change()
    object ChatIdle : Change()
    data class PrepareQuestions(val variantId: String, val questions: List<Question>) : Change()
    object ReloadQuestion : Change()
    object CompleteIntro : Change()
    object BackPressed : Change()
    /**
     * A null value is allowed and is kept apart from an empty list.
     */
    data class NextPressed(val selectedIndexes: List<Int>?) : Change()
    object QuestionAnswersUpdate : Change()
    /**
     * Both flags default to false, so Error() means neither blocking nor retrying.
     */
    data class Error(val shouldBlockMyDay: Boolean = false, val shouldRetry: Boolean = false) : Change()
    object SetupChatAnswersList : Change()
    object MakeChatReady : Change()
    data class ProceedToNextActivity(
        val response: ZpfVariantAnswerResponse,
        val programPlan: ProgramPlan
    ) : Change()
}
