/*
 * Shared list UI pieces: a bold, start-aligned H1 title from a string resource in the theme's
 * ww000 color, and a CoinLoader spinner that is either centered over the whole screen or wrapped
 * to its own size.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.theme.WWTheme

@Composable
fun ListTitle(
    resource: Int,
    modifier: Modifier = Modifier
) {
    // The padding is chained after the caller's modifier, so modifiers the caller sets are applied
    // outside this padding.
    H1Text(
        text = stringResource(resource),
        modifier = modifier.padding(
            start = 20.dp,
            top = 15.dp,
            bottom = 10.dp
        ),
        color = WWTheme.wwColors.ww000,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun LoadingSpinner(fillScreen: Boolean = false) {
    // True centers the loader in a Box that fills all the space it is given.
    if (fillScreen) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CoinLoader()
        }
    } else {
        // The Row only wraps the loader, so where it lands depends on the parent layout.
        Row(
            modifier = Modifier.wrapContentSize(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CoinLoader()
        }
    }
}
