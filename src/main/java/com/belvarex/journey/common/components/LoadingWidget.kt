/*
 * Shows a 32dp indeterminate circular spinner in the theme's ww100 colour, centred in a column
 * whose size comes from the caller's modifier.
 */
package com.belvarex.journey.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvarex.theme.WWTheme

@Composable
fun LoadingWidget(modifier: Modifier = Modifier) {
    // With the default Modifier the column only wraps the spinner, so the centring shows only when
    // the caller gives it extra room, e.g. fillMaxSize.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(32.dp)
                .height(32.dp),
            color = WWTheme.wwColors.ww100,
        )
    }
}
