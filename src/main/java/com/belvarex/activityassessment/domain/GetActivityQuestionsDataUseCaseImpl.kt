/*
 * Loads the activity question set by reading a raw JSON resource and parsing it with the Moshi
 * instance from the profile component. The work runs on the injected dispatcher, and
 * getAssessmentJsonFile chooses the resource from the app environment.
 */
package com.belvarex.activityassessment.domain

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileQuestionData
import com.belvarex.onboarding.di.ProfileComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetActivityQuestionsDataUseCaseImpl(
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : GetActivityQuestionsDataUseCase {

  override suspend fun getActivityTargetData(context: Context): ProfileQuestionData? =
  withContext(dispatcher) {
    context.resources
        .openRawResource(getAssessmentJsonFile(context))
        .bufferedReader()
        .use { it.readText() }
        .let {
          // Moshi's fromJson returns null for a JSON null and throws on malformed input, so the
          // caller sees either result.
          ProfileComponent.Module.getComponent(context).getMoshi()
              .adapter(ProfileQuestionData::class.java)
              .fromJson(it)
        }
  }

  @VisibleForTesting
  internal fun getAssessmentJsonFile(context: Context): Int =
      if (context.getAppComponent().env().isProd()) {
        R.raw.new_assessment_flow_activity
      } else {
        R.raw.new_assessment_flow_activity
      }
}
