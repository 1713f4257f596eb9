/*
 * Predicate bound to one answer. It is true only when the tested answer's key differs from it and
 * the bound answer's key is DIETARY_TAGS; otherwise it is false.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer

internal class OtherDietaryTagAnswer(
    private val answer: ProfileQuestionAnswer,
) : (ProfileQuestionAnswer) -> Boolean {

    override fun invoke(it: ProfileQuestionAnswer) =
        it.answerKey != answer.answerKey && answer.answerKey == ProfileAnswerAssociationAttribute.DIETARY_TAGS
}
