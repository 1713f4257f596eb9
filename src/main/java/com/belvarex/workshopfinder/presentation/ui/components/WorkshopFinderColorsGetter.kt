package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

/** The workshop finder's colours as its screens read them: [WWTheme.workshopFinderColors]. */
@Composable
fun getWorkshopFinderColors(theme: WWTheme = WWTheme): WorkshopFinderColors = theme.workshopFinderColors

/** The same colours read as `WWTheme.getWorkshopFinderColors()`. */
@Composable
fun WWTheme.getWorkshopFinderColors(): WorkshopFinderColors = workshopFinderColors
