/*
 * Holds a composable lambda that draws the top app bar's back icon.
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.Composable
import com.belvarex.glp1.common.Glp1TopAppBar

private val glp1SettingsBackIcon: @Composable () -> Unit =
    { Glp1TopAppBar.Icon(Glp1TopAppBar.NavigationIcon.Back) }
