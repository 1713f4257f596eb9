/*
 * Shows a loading state: a column centred within the space it is given, with a CoinLoader above a
 * centred loading message taken from the plate_iq_loading_text string resource.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.plateiq.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle

/**
 * The caller's modifier is applied before this view's own wrapContentSize and padding, so the
 * caller's size and placement constraints take effect first.
 */
@Composable
fun PlateIQLoadingView(modifier: Modifier = Modifier) {
    // wrapContentSize makes the column only as large as its content inside the caller's bounds,
    // and the Spacing16 padding is added around that.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The loader's size comes from the Spacing32 token rather than a fixed dp value.
        CoinLoader(size = Spacing32)

        // fillMaxWidth combined with TextAlign.Center keeps the text centred across the column
        // even when it wraps onto several lines, and the vertical Spacing24 padding separates it
        // from the loader.
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_loading_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Spacing24.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.labelLarge,
            textAlign = TextAlign.Center,
        )
    }
}
