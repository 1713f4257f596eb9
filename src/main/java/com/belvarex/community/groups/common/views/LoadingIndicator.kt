/*
 * Shows a circular progress spinner centred in the space it is given, tinted with the caller's
 * colour or the theme default.
 */
package com.belvarex.community.groups.common.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.belvarex.theme.WWTheme

@Composable
fun LoadingIndicator(
        modifier: Modifier = Modifier,
        tint: Color = WWTheme.wwColors.ww100
) {
    // The box is tagged "loading" so UI tests can locate the spinner, and fillMaxSize is chained
    // after the caller's modifier.
    Box(modifier.fillMaxSize().testTag("loading"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
                color = tint
        )
    }
}
