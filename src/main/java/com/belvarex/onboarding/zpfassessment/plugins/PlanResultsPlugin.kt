/*
 * Login interstitial that decides whether to show plan results and builds the screen to open.
 * shouldRoute must run before invoke, because it fills the lateinit fields that invoke relies on.
 * Routing needs a plan overview collection when the migration flag is on, a tutorial that is
 * unseen or eligible again, and either a non-GLP user or a providerId link with the Day 1
 * experience. invoke then opens the welcome screen or, for Day 1, the personalized result screen.
 */
package com.belvarex.onboarding.zpfassessment.plugins

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.foundation.getAppComponent
import com.belvarex.functional.unwrap
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.onboarding.compose.ui.ProgramPlanWelcomeActivity
import com.belvarex.onboarding.experiment.OnboardingDay1Experiment
import com.belvarex.onboarding.personalized.PersonalizedProgramResultActivity
import com.belvarex.onboarding.tutorial.DeviceSyncOnboardingPlugin
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import org.joda.time.DateTime

class PlanResultsPlugin : LoginPlugin.Route.Interstitial() {
  /**
   * Cutoff parsed with Joda in shouldRoute. Only users whose server enrollment is after it can see
   * an already-seen overview again.
   */
  private var lapsedUserEnforcementDate: String = "2024-11-19T00:00:00.000Z"

  /**
   * Set in shouldRoute. The Day 1 branch of invoke reads it, so calling invoke first throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var userPreferencesManager: UserPreferencesManager
  private lateinit var planResultsOnboardingPlugin: PlanResultsOnboardingPlugin

  override suspend fun invoke(input: AndroidPlugin.Input<User>): Intent {
    val day1ExperienceEnabled = OnboardingDay1Experiment.isDay1ExperienceEnabled(input.value)
    return if (!day1ExperienceEnabled) {
      ProgramPlanWelcomeActivity.getIntent(input.context)
    } else {
      // Takes providerId from the deep link of the hosting Activity. It falls back to an empty
      // string when the context is not an Activity or the intent, data or parameter is missing.
      val providerId =
        input.context.unwrap(Activity::class.java)?.intent?.data?.getQueryParameter("providerId") ?: ""
      // Marks the new onboarding flag and the device sync tutorial as seen before returning the
      // personalized result screen.
      userPreferencesManager.putBoolean("NEW_ONBOARDING_2024", true)
      val deviceSyncOnboardingPlugin = Plugins[DeviceSyncOnboardingPlugin::class.java]
      deviceSyncOnboardingPlugin.setAsSeen(input.context)
      PersonalizedProgramResultActivity.getIntent(input.context, providerId)
    }
  }

  override fun shouldRoute(context: Context, input: User): Boolean {
    userPreferencesManager = context.getAppComponent().userPreferencesManager()
    planResultsOnboardingPlugin = Plugins[PlanResultsOnboardingPlugin::class.java]

    val guidanceRepository = PluginsOnboardingComponent(context).guidanceQueueRepository
    val guidances = guidanceRepository.allGuidanceCollections
    if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) {
      // Without a plan overview collection there is nothing to route to
      if (guidances.firstOrNull { it.slug == GuidanceCollectionSlug.PLAN_OVERVIEW } == null) return false
    }

    // An unseen tutorial always shows. A seen one shows again only if server enrollment is after
    // both the tutorial timestamp and the cutoff, and the temp flag from
    // PlanResultsOnboardingPlugin.setAsSeen is still false. For example, a tutorial seen before a
    // re-enrollment dated after the cutoff shows again until setAsSeen runs.
    val guidanceCollectionPlanOverviewShouldShow = when (planResultsOnboardingPlugin.tutorial.seen) {
      false -> true
      true -> {
        planResultsOnboardingPlugin.tutorial.seen &&
          input.serverEnrollmentDate.isAfter(planResultsOnboardingPlugin.tutorial.timestamp) &&
          input.serverEnrollmentDate.isAfter(DateTime.parse(lapsedUserEnforcementDate)) &&
          !context.getAppComponent().tempPreferencesManager().getBoolean("TEMP_KEY_ONBOARDING_COMPLETE", false)
      }
    }
    val providerId =
      context.unwrap(Activity::class.java)?.intent?.data?.getQueryParameter("providerId").orEmpty()
    // Non-GLP users route whenever the overview should show. GLP users route only when a
    // providerId is present and the Day 1 experience is enabled.
    val willRoute: Boolean =
      (guidanceCollectionPlanOverviewShouldShow && !input.isGlpEnabled()) ||
        (guidanceCollectionPlanOverviewShouldShow && providerId.isNotEmpty() &&
          OnboardingDay1Experiment.isDay1ExperienceEnabled(input))

    return willRoute
  }
}
