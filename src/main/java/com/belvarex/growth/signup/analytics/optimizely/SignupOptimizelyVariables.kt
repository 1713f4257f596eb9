/*
 * Lists experiment variable keys; NativeSignupExperiments reads CSP through getVariable to pick a
 * plan.
 */
package com.belvarex.growth.signup.analytics.optimizely

import com.belvarex.foundation.auth.abtesting.common.ABTestingVariable

enum class SignupOptimizelyVariables : ABTestingVariable {
    CSP,
    VIEW_MEETINGS_LINK,
    LEARN_MORE_CTA_LINK,
    CTA_COPY
}
