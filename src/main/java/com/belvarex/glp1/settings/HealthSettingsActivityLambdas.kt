/*
 * Nests HealthSettingsScreen inside Glp1Theme, and exposes only the themed lambda to the rest of
 * the module.
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.Composable
import com.belvarex.glp1.common.Glp1Theme

private val healthSettingsActivityContent: @Composable () -> Unit =
    { HealthSettingsScreen() }

internal val healthSettingsActivityTheme: @Composable () -> Unit =
    { Glp1Theme(healthSettingsActivityContent) }
