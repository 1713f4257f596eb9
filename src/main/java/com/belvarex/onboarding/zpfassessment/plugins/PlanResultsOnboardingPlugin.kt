/*
 * Plugin for the plan overview guidance collection, with no tutorial steps of its own.
 * PlanResultsPlugin looks it up through Plugins and reads its tutorial state when deciding whether
 * to route.
 */
package com.belvarex.onboarding.zpfassessment.plugins

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialStep
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanResultsOnboardingPlugin : OnboardingPlugin(10002, GuidanceCollectionSlug.PLAN_OVERVIEW) {
  override val tutorialSteps: LinkedHashSet<TutorialStep> = LinkedHashSet()

  /**
   * Sets the temp completion flag on the caller's thread. It then marks the tutorial seen and
   * completed and persists it on the given context, which defaults to IO.
   */
  suspend fun setAsSeen(appContext: Context, coroutineContext: CoroutineContext = Dispatchers.IO) {
    appContext.getAppComponent().tempPreferencesManager().putBoolean("TEMP_KEY_ONBOARDING_COMPLETE", true)
    withContext(coroutineContext) {
      tutorial.seen = true
      tutorial.completed = true

      save(appContext)
    }
  }
}
