package com.belrozo.videobox.billing

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val SelectedPlan = Color(0xFF0E72ED)

/** The subscription screens' colours: the selected plan on blue, light or dark as the system is. */
@Composable
fun SubscriptionTheme(content: @Composable () -> Unit) {
    val colors = if (isSystemInDarkTheme()) {
        darkColorScheme(primaryContainer = SelectedPlan, background = Color(0xFF121212))
    } else {
        lightColorScheme(primaryContainer = SelectedPlan, background = Color.White)
    }
    MaterialTheme(colorScheme = colors, content = content)
}
