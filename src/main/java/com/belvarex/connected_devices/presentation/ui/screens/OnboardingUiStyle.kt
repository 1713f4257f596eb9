/*
 * Three onboarding UI styles; the declaration order fixes each constant's ordinal.
 */
package com.belvarex.connected_devices.presentation.ui.screens

enum class OnboardingUiStyle {
    DISABLED,
    ENABLED,
    DAY_ONE
}
