@file:JvmName("SemanticColorsKt")

package com.belvarex.community.common.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

import com.belvarex.theme.WWTheme

val WWTheme.semanticColors: SemanticColors
    @Composable
    get() = if (isSystemInDarkTheme()) SemanticColors.Colors.dark else SemanticColors.Colors.light
