/*
 * Predicate bound to one answer that matches any answer sharing its answerKey, comparing keys
 * only.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer

internal class SameAnswerKey(
    private val answer: ProfileQuestionAnswer,
) : (ProfileQuestionAnswer) -> Boolean {

    override fun invoke(it: ProfileQuestionAnswer) = it.answerKey == answer.answerKey
}
