/*
 * Picks the dark or light trends palette from the system dark-theme setting on every composable
 * read of WWTheme.trendsColors.
 */
@file:JvmName("TrendsColorsKt")

package com.belvarex.trends.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

val WWTheme.trendsColors: TrendsColors
    @Composable get() = if (isSystemInDarkTheme()) TrendsColors.Colors.dark else TrendsColors.Colors.light
