/*
 * Lists the feature flags that gate the onboarding device-sync screens.
 */
package com.belvarex.connected_devices.presentation.common

import com.belvarex.feature.Feature

enum class OnboardingDeviceSyncFeature : Feature {
    OB_DEVICE_SYNC,

    BALANCE_DESIGN_ONBOARDING_SCREENS;
}
