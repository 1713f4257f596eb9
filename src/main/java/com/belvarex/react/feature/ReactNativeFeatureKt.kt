@file:JvmName("ReactNativeFeatureKt")

package com.belvarex.react.feature

import com.belvarex.foundation.auth.isEnabled as isFeatureEnabled

// A React Native feature only counts as enabled when React Native itself is enabled.
fun ReactNativeFeature.isEnabled(): Boolean =
    ReactNativeFeature.REACT_NATIVE.isFeatureEnabled() && isFeatureEnabled()
