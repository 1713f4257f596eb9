/*
 * Decides whether a profile answer needs confirmation; IsBlank asks only when a member-why
 * answer's text is blank.
 */
package com.belvarex.onboarding.compose.data

sealed class ProfileQuestionAnswerRequiresConfirmation {
    abstract fun requiresConfirmation(answer: ProfileQuestionAnswer, question: ProfileQuestion?): Boolean

    object IsBlank : ProfileQuestionAnswerRequiresConfirmation() {
        override fun requiresConfirmation(answer: ProfileQuestionAnswer, question: ProfileQuestion?): Boolean {
            // Any other answer type returns false, so it never needs confirmation.
            val memberWhyAnswer = answer as? ProfileQuestionAnswer.MemberWhyAnswer ?: return false
            return memberWhyAnswer.memberWhyTextValue.isBlank()
        }
    }
}
