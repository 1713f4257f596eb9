package com.belvarex.food.mealplanning.grocerylist.presentation.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

/**
 * Chosen on each read from the system dark-mode setting, not from any app-level theme flag, so
 * colors follow the device setting.
 */
@Composable
internal val WWTheme.suggestedRecipesColors get() = if (isSystemInDarkTheme()) SuggestedRecipesColors.Colors.dark else SuggestedRecipesColors.Colors.light
