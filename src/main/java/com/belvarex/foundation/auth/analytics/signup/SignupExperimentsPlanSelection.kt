/*
 * Defines the native sign-up plan selection experiment and returns it from currentTest. Its five
 * variation keys come from PlanSelectionVariation, and its variable defaults are keyed by
 * PlanSelectionVariables, so a variation key can be matched back to its constant through
 * variationKey.
 */
package com.belvarex.foundation.auth.analytics.signup

import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.abtesting.common.ABTestingVariable
import com.belvarex.foundation.whisper.TrackerFeatures

object SignupExperimentsPlanSelection {
  /**
   * The variations follow enum declaration order, so a list with the control first, as in
   * VariationDialog, puts control at 0 and carousel_full_middle at 5.
   */
  private val nativeSignupV4ABTestPlanSelection = ABTestingExperiment(
    featureId = TrackerFeatures.NATIVE_SIGNUP_PLAN_SELECTION,
    experimentId = "native_signup_v4_product_page_test",
    controlKey = "control",
    variationKeys = listOf(PlanSelectionVariation.STACKED_COLLAPSIBLE_CLOSED_DESC.variationKey,
                            PlanSelectionVariation.STACKED_COLLAPSIBLE_CLOSED_OPEN_DESC.variationKey,
                            PlanSelectionVariation.STACKED_FULL_ASC.variationKey,
                            PlanSelectionVariation.STACKED_FULL_DESC.variationKey,
                            PlanSelectionVariation.CAROUSEL_FULL_MIDDLE.variationKey),
    variablesToImpact = mutableMapOf(
    Pair(PlanSelectionVariables.VIEW_MEETING_CTA, "Default"),
    Pair(PlanSelectionVariables.VIEW_PROGRAM_CTA, "Default"),
    Pair(PlanSelectionVariables.CSP, "4-16-75920"),
    Pair(PlanSelectionVariables.SIGNUP_CTA, "default"))
  )

  /**
   * JvmStatic exposes this as a static method to Java callers.
   */
  @JvmStatic
  fun currentTest(): ABTestingExperiment = nativeSignupV4ABTestPlanSelection
  /**
   * CSP here is a different constant from SignupABTestingVariables.CSP.
   */
  enum class PlanSelectionVariables : ABTestingVariable {
    VIEW_MEETING_CTA,
    VIEW_PROGRAM_CTA,
    CSP,
    SIGNUP_CTA
  }

  /**
   * Each constant carries the string used as its variation key above.
   */
  enum class PlanSelectionVariation(val variationKey:String) {
    STACKED_COLLAPSIBLE_CLOSED_DESC("stacked_collapsible_closed_desc"),
    STACKED_COLLAPSIBLE_CLOSED_OPEN_DESC("stacked_collapsible_closed_open_desc"),
    STACKED_FULL_ASC("stacked_full_asc"),
    STACKED_FULL_DESC("stacked_full_desc"),
    CAROUSEL_FULL_MIDDLE("carousel_full_middle")
  }
}
