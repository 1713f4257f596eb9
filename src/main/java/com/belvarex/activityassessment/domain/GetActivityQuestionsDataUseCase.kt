/*
 * Contract for loading the activity question set, whose result may be null.
 */
package com.belvarex.activityassessment.domain

import android.content.Context
import com.belvarex.onboarding.compose.data.ProfileQuestionData

/** Loads the activity assessment questions. */
interface GetActivityQuestionsDataUseCase {

  suspend fun getActivityTargetData(context: Context): ProfileQuestionData?
}
