/*
 * Draws a full-width Instacart shopping panel on a ww500 background with 16dp padding: a 24dp
 * spinner or a large primary button, then a message caption. isLoading chooses between spinner and
 * button, so onClick cannot fire while loading because no button is composed then.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

/**
 * The default onClick does nothing, so a caller that omits it gets a button with no effect.
 */
@Composable
fun InstacartButton(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .background(color = WWTheme.wwColors.ww500)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isLoading) {
            // The spinner centers itself with its own align, because the Column places children at
            // Start.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally),
                color = WWTheme.wwColors.ww100,
            )
        } else {
            // The test tag lets UI tests find the button, and only when isLoading is false.
            PrimaryButtonLarge(
                onClick = onClick,
                text = `$InternalALPlugin`.getStringCompose(R.string.shop_with_instacart),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("INSTACART_BTN_TEST_TAG")
            )
        }
        // These spacers put 16dp above and below the message; the bottom one adds to the Column's
        // 16dp padding, so the gap under the text totals 32dp.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.shop_with_instacart_message),
            color = WWTheme.wwColors.ww000,
            style = WWTheme.legacyTypography.caption0,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
