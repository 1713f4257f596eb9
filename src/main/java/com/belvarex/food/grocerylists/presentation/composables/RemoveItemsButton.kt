/*
 * Draws a full-width panel with a button in destructive colors, which passes taps to the caller
 * only while enabled, above a caption, with 16dp gaps between and below them.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.WWButtonDefaults
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

/**
 * The defaults make a bare call draw a disabled button whose tap does nothing, so callers must
 * pass isEnabled = true and their own onClick.
 */
@Composable
fun RemoveItemsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isEnabled: Boolean = false
) {
    // The caller's modifier comes first in the chain, so any size or offset it sets applies
    // outside this background and the 16dp inner padding.
    Column(
        modifier = modifier
            .background(WWTheme.wwColors.ww500)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isEnabled chooses the colors, fillDestructive with ww500 content when enabled and ww530
        // with ww540 content when disabled; the test tag lets UI tests find the button.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.wwColors.ww530)
                .testTag("REMOVE_ITEM_BTN_TEST_TAG"),
            enabled = isEnabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = WWTheme.systemTokens.fillDestructive.colorRef,
                disabledBackgroundColor = WWTheme.wwColors.ww530,
                disabledContentColor = WWTheme.wwColors.ww540,
                contentColor = WWTheme.wwColors.ww500
            ),
            contentPadding = WWButtonDefaults.Padding.large
        ) {
            Text(
                stringResource(id = R.string.remove_items),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The Text has no width modifier, so TextAlign.Center centers wrapped lines against the
        // widest line, while the Column's Alignment.Start places the whole block at the left edge.
        Text(
            text = stringResource(id = R.string.shop_with_instacart_message),
            color = WWTheme.wwColors.ww000,
            textAlign = TextAlign.Center,
            style = WWTheme.legacyTypography.caption0
        )
        // This spacer and the Column's 16dp padding together leave 32dp below the caption.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
