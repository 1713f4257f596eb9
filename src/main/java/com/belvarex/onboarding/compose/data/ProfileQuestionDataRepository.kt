/*
 * Declares a source of ProfileQuestionData whose result may be null.
 */
package com.belvarex.onboarding.compose.data

interface ProfileQuestionDataRepository {
    fun getProfileQuestionData(): ProfileQuestionData?
}
