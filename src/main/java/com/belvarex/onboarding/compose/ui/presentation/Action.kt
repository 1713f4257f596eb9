/*
 * Sealed hierarchy of requests that a handler can match exhaustively; data classes carry a payload
 * such as a Context, an answer, a flag or a confirmation status, and data objects carry none.
 */
package com.belvarex.onboarding.compose.ui.presentation

import android.content.Context
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.ui.screen.RequiresConfirmation

sealed class Action {
    data class SetConfirmation(val confirmationStatus: RequiresConfirmation) : Action()
    data class Load(val context: Context) : Action()
    data class RunValidations(val answer: ProfileQuestionAnswer) : Action()
    data class NextQuestion(val isAgeAppliedMenopause: Boolean) : Action()
    /**
     * Data objects are singletons with a generated toString, so each is compared against one
     * instance.
     */
    data object SaveMemberInIdentity : Action()
    data object AfterQuestionChangeCleanup : Action()
    data object LoadDietaryTags : Action()
    data object ResetErrorState : Action()
    data object PreviousQuestion : Action()
    data object StoreProfileInfo : Action()
}
