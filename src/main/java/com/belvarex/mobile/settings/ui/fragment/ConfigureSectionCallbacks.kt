/*
 * Groups one no-argument click handler per configure-section settings entry into a single value;
 * as a data class, two instances are equal only when all eleven lambdas are equal.
 */
package com.belvarex.mobile.settings.ui.fragment

data class ConfigureSectionCallbacks(
    val onConnectedDeviceClick: () -> Unit,
    val onGlp1SettingsClick: () -> Unit,
    val onDiabetesSettingsClick: () -> Unit,
    val onMenopauseSettingsClick: () -> Unit,
    val onFoodSettingsClick: () -> Unit,
    val onWaterClick: () -> Unit,
    val onActivityClick: () -> Unit,
    val onWeightClick: () -> Unit,
    val onConnectClick: () -> Unit,
    val onNotificationsClick: () -> Unit,
    val onDisplayClick: () -> Unit,
)
