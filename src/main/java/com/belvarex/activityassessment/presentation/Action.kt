/*
 * Actions the activity assessment presentation layer accepts: loading, moving between questions,
 * selecting and saving answers, and clearing one-shot state flags.
 */
package com.belvarex.activityassessment.presentation

import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionData

sealed class Action {
  object Load : Action()

  object NextQuestion : Action()

  object PreviousQuestion : Action()

  object ResetErrorState : Action()

  object ResetActivitySettingSaved : Action()

  object ResetNavigateBackState : Action()

  data class SelectAnswer(val answer: ProfileQuestionAnswer) : Action()
  /**
   * The answers are keyed by string, each key mapping to its chosen answers; the question data may
   * be null.
   */
  data class SaveAnswers(
      val answers: Map<String, List<ProfileQuestionAnswer>>,
      val profileQuestionData: ProfileQuestionData?
  ) : Action()
}
