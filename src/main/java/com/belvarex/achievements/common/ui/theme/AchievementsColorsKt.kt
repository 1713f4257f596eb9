@file:JvmName("AchievementsColorsKt")

package com.belvarex.achievements.common.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

/**
 * Returns [AchievementsColors] for the current [WWTheme] configuration.
 * Uses dark theme colors if the system is in dark mode, otherwise light theme colors.
 */
val WWTheme.achievementsColors: AchievementsColors
    /**
     * Chooses only by the system dark mode setting, not by any app-level theme override;
     * recomposes when that setting changes.
     */
    @Composable
    get() =
        if (isSystemInDarkTheme()) AchievementsColors.Colors.dark else AchievementsColors.Colors.light
