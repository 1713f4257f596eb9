/*
 * Shows a circular progress indicator centred horizontally in a column tagged for UI tests. Its
 * colour follows the system dark-theme setting.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.theme.colors.legacy.WWColors

@Composable
fun LoadingWidget(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.testTag("LOADING_VIEW"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The tint is re-evaluated on every recomposition, so a change in the system dark-mode
        // setting switches between the dark and light palette colours without any extra state.
        val circularIndicatorTintColor =
            if (isSystemInDarkTheme()) WWColors.dark.ww120 else WWColors.light.ww110
        // The 32dp top padding is applied outside the 32dp size, so the drawn indicator keeps its
        // full size and is pushed down.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 32.dp)
                .width(32.dp)
                .height(32.dp),
            color = circularIndicatorTintColor,
        )
    }
}
