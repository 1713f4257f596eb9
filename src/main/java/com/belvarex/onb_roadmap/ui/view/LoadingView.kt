/*
 * Shows one spinning progress indicator in the theme color at 70% opacity, centered inside a
 * column.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.theme.WWTheme

@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    // Centering only shows when the caller's modifier makes the column larger than the indicator.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = WWTheme.wwColors.ww110.copy(alpha = 0.7f))
    }
}
