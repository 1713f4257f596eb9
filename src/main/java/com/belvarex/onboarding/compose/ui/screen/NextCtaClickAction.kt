package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.ui.presentation.ProfileCreationScreenViewModel

/**
 * Action that executes the next CTA click handler.
 *
 * @property context The Android context.
 * @property viewModel The view model associated with the profile creation screen.
 * @property isAgeAppliedMenopause Flag indicating if the menopause age has been applied.
 * @property answerAttribute The answer association attribute of the current question.
 */
private class NextCtaClickAction(
    private val context: Context,
    private val viewModel: ProfileCreationScreenViewModel,
    private val isAgeAppliedMenopause: Boolean,
    private val answerAttribute: ProfileAnswerAssociationAttribute
) : Function0<Unit> {
    /**
     * Holds the arguments captured at construction, so every invoke forwards the same menopause
     * flag and attribute to nextCtaClick even if the screen state has since changed.
     */
    override fun invoke() {
        nextCtaClick(context, viewModel, isAgeAppliedMenopause, answerAttribute)
    }
}
