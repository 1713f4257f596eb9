/*
 * Gives themed code chart colors, choosing the dark or light palette from the system dark-mode
 * setting on each read.
 */
@file:JvmName("ChartsColorsKt")

package com.belvarex.uicomponents.chart.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

val WWTheme.chartsColors: ChartsColors @Composable get() = if (isSystemInDarkTheme()) ChartsColors.dark else ChartsColors.light
