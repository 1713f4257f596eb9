/*
 * Feature enum with a single constant, ACCOUNT_SAVED_REFRESH, implementing Feature.
 */
package com.belvarex.foundation.auth.feature

import com.belvarex.feature.Feature

enum class AccountSavedFeature : Feature {
  ACCOUNT_SAVED_REFRESH;
}
