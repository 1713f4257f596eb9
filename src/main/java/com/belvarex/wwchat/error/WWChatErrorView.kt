/*
 * Draws the chat error screen: an alert icon, a centered description and a retry button that calls
 * the supplied onRetry. Content sits at the top center inside 90 dp of vertical padding. The
 * caller's modifier comes first in the chain, so its settings apply before the built-in full size
 * and padding.
 */
package com.belvarex.wwchat.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R

@Composable
fun WWChatErrorView(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = 90.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon uses the tap-to-retry text as its content description, so screen readers
            // announce it even though the icon itself has no click handler.
            Image(
                painter = painterResource(R.drawable.ic_alert_error),
                contentDescription = stringResource(R.string.error_tap_to_retry)
            )
            Spacer(Modifier.height(32.dp))
            // The text fills the width minus 36 dp on each side, so the centered lines wrap inside
            // that margin.
            Text(
                text = stringResource(R.string.connect_newbie_chat_error_screen_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp),
                color = WWTheme.wwColors.ww540,
                textAlign = TextAlign.Center,
                style = WWTheme.legacyTypography.h1
            )
            // The button follows the text with no spacer between them, and tapping it calls
            // onRetry unchanged.
            WWTextButton(
                onClick = onRetry,
                text = stringResource(R.string.connect_newbie_chat_error_screen_retry)
            )
        }
    }
}
