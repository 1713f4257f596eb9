/*
 * Full-screen loading overlay that centers a circular progress indicator and absorbs taps so they
 * do not reach content underneath.
 */
package com.belvarex.rewards.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.belvarex.theme.WWTheme

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    color: Color = WWTheme.wwColors.ww100
) {
    // Remembered so the same interaction source survives recompositions instead of being recreated
    // on each one.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The empty click handler with null indication consumes taps without drawing a ripple.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { }
            .testTag("LOADING_TEST_TAG"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the theme's ww100 color unless the caller passes another.
        CircularProgressIndicator(color = color)
    }
}
