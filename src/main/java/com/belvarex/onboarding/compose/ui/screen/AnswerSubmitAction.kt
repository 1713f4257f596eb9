package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.compose.analytics.ProfileCreationTemplateAnalytics
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.ui.presentation.Action
import com.belvarex.onboarding.compose.ui.presentation.ProfileCreationScreenViewModel

/**
 * Action that handles answer submissions to questions.
 *
 * @property question The profile question to which the answer corresponds.
 * @property context The Android context used to access application resources.
 * @property viewModel The view model that handles profile creation logic.
 */
private class AnswerSubmitAction(
    private val question: ProfileQuestion,
    private val context: Context,
    private val viewModel: ProfileCreationScreenViewModel
) : Function1<ProfileQuestionAnswer, Unit> {
    override fun invoke(answer: ProfileQuestionAnswer) {
        // Only question "21111" with a GLP1 answer key is tracked; every other answer goes
        // straight to validation.
        if (question.id == "21111") {
            if (answer.answerKey == ProfileAnswerAssociationAttribute.GLP1) {
                val analytics = context.getAppComponent().analytics()
                ProfileCreationTemplateAnalytics.trackTakingGlp1AnswerAction(
                    analytics, (answer as? ProfileQuestionAnswer.SingleChoiceAnswer)?.answer?.value ?: ""
                )
            }
        }
        // Validation is always dispatched, after any tracking, so tracking never blocks or
        // replaces submission.
        viewModel.dispatch(Action.RunValidations(answer))
    }
}
