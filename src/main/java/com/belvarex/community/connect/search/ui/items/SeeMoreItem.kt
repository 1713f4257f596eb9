/*
 * Shows a padded, full-width block on the light background that holds either a centred coin loader
 * or a large text button. isLoading decides which one appears, and only the button can fire
 * onClick.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing32

@Composable
fun SeeMoreItem(text: String, isLoading: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgLight.colorRef)
            .padding(Spacing12.dimen)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // While loading, the button is not composed at all, so onClick cannot fire again until
        // isLoading turns false.
        if (isLoading) {
            // The column aligns children to the start, so the loader sets its own centre
            // alignment; the button stays start-aligned.
            CoinLoader(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                size = Spacing32
            )
        } else {
            TextButton(
                onClick = onClick,
                text = text,
                size = ButtonSize.LARGE
            )
        }
    }
}
