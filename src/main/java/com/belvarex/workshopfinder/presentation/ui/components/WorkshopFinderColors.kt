package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

/**
 * Resolved on each read from the system dark-theme setting, so it follows the device theme rather
 * than any app-level override.
 */
val WWTheme.workshopFinderColors: WorkshopFinderColors
    @Composable
    get() = if (isSystemInDarkTheme()) WorkshopFinderColors.Colors.dark else WorkshopFinderColors.Colors.light
