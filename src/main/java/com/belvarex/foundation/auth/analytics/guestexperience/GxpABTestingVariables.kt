/*
 * Experiment variable key for the guest experience query value.
 */
package com.belvarex.foundation.auth.analytics.guestexperience

import com.belvarex.foundation.auth.abtesting.common.ABTestingVariable

enum class GxpABTestingVariables : ABTestingVariable {
  GXP_QUERY
}
