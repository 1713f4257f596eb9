/*
 * Keys of sign-up experiment variables whose defaults an experiment sets in variablesToImpact.
 */
package com.belvarex.foundation.auth.analytics.signup

import com.belvarex.foundation.auth.abtesting.common.ABTestingVariable

enum class SignupABTestingVariables : ABTestingVariable {
  CSP,
  VIEW_MEETINGS_LINK,
  LEARN_MORE_CTA_LINK,
  CTA_COPY,
}
