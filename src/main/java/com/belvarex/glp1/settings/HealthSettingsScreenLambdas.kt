/*
 * Supplies a composable lambda that draws the back icon in the top app bar.
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.Composable
import com.belvarex.glp1.common.Glp1TopAppBar

private val healthSettingsScreenBackIcon: @Composable () -> Unit =
    { Glp1TopAppBar.Icon(Glp1TopAppBar.NavigationIcon.Back) }
