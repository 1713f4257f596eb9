/*
 * Renders a failure screen from its config, with the annotated message as the body and a
 * full-width button in the bottom bar. A button tap goes straight to onGoBackToLoginButtonClicked.
 * Taps on the message are filtered so that only characters inside a "phone" annotation reach
 * onPhoneNumberClicked. The function keeps no state of its own, and every string shown comes from
 * the config.
 */
package com.belvarex.growth.accountrecovery.codeverificationfailed.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont

@Composable
fun AccountRecoveryFailedCodeScreen(
    config: AccountRecoveryFailedCodeContentConfig,
    onGoBackToLoginButtonClicked: () -> Unit,
    onPhoneNumberClicked: (Int) -> Unit
) {
    // The message applies the Scaffold's content padding before its own 24dp, so it stays clear of
    // the bottom bar button.
    Scaffold(
        topBar = {
        },
        bottomBar = {
            Button(
                onClick = onGoBackToLoginButtonClicked,
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth(1.0f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = WWTheme.wwColors.ww130,
                    contentColor = WWTheme.wwColors.ww11060,
                    disabledBackgroundColor = WWTheme.wwColors.ww530,
                    disabledContentColor = WWTheme.wwColors.ww540
                )
            ) {
                // The label colour ww500 matches the Scaffold background, while the button itself
                // is filled with ww130.
                Text(
                    text = config.backButtonText,
                    modifier = Modifier.padding(8.dp),
                    color = WWTheme.wwColors.ww500,
                    style = WWTheme.legacyTypography.h1
                )
            }
        },
        backgroundColor = WWTheme.wwColors.ww500
    ) { contentPadding ->
        ClickableText(
            text = config.failedRecoveryText,
            modifier = Modifier
                .padding(contentPadding)
                .padding(all = 24.dp)
                .fillMaxWidth(1.0f),
            style = TextStyle(
                color = WWTheme.wwColors.ww540,
                fontSize = 16.sp,
                fontFamily = WWFont.national2
            ),
            onClick = { offset ->
                // Only clicks on the "phone" annotated span are forwarded
                config.failedRecoveryText.getStringAnnotations(
                    tag = "phone",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // The callback gets the tapped character index in failedRecoveryText, not the
                    // annotation's value. A tap outside any phone span calls nothing.
                    onPhoneNumberClicked.invoke(offset)
                }
            }
        )
    }
}
