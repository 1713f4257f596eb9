/*
 * Compose helpers for detail screens: a styled uppercase list heading and two loading indicators.
 * Both spinners choose a full-screen modifier or a centered wrap-content modifier from fillScreen,
 * then center their indicator inside a Box. The deprecated one draws a Material circular progress
 * indicator, while BDSLoadingSpinner draws a CoinLoader sized by a spacing token. The functions
 * share no state.
 */
package com.belvarex.bdstrackingflow.details.common.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing52
import com.belvarex.theme.spacing.WWSpacing
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ListTitle(@StringRes resource: Int, modifier: Modifier = Modifier) {
    WWText(
        text = `$InternalALPlugin`.getStringCompose(resource).uppercase(),
        style = WWTextStyle.overline,
        modifier = modifier.padding(start = 20.dp, top = 15.dp, bottom = 10.dp),
        color = WWTheme.systemTokens.textGreyInverse,
        textAlign = TextAlign.Start
    )
}

@Composable
@Deprecated(message = "Replace with new design system loaders. Note that BDSLoadingSpinner does not use ALPlugin for text loading at this point.")
fun LoadingSpinner(fillScreen: Boolean = false) {
    // When fillScreen is false, the box only takes its content's size and is centered in whatever
    // space the parent gives it.
    val modifier = if (fillScreen)
        Modifier.fillMaxSize()
    else
        Modifier.wrapContentSize(align = Alignment.Center)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = WWTheme.wwColors.ww100)
    }
}

@Composable
fun BDSLoadingSpinner(fillScreen: Boolean = false, size: WWSpacing = Spacing52) {
    val modifier = if (fillScreen)
        Modifier.fillMaxSize()
    else
        Modifier.wrapContentSize(align = Alignment.Center)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The size defaults to Spacing52 and is passed straight to CoinLoader.
        CoinLoader(size = size)
    }
}
