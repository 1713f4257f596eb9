/*
 * Lays out a tappable icon button above a centered text label. Both targets send taps to the same
 * onAutoLoginClick callback, and each has its own test tag so UI tests can find them separately.
 */
package com.belvarex.login.entrypoint.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.login.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun LoginUsingQRCodeButton(
    onAutoLoginClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Spacing4 sets the vertical gap between the icon and the label, and both are centered
    // horizontally inside the caller's modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing4.dimen),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(
            onClick = onAutoLoginClick,
            modifier = Modifier.testTag("TAG_LOGIN_WITH_QR_CODE_ICON")
        ) {
        }

        // The label text is resolved through `$InternalALPlugin`.getStringCompose. Its clickable
        // sets indication to null so a tap shows no ripple, and the interaction source is
        // remembered so the same instance survives recomposition.
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.autologin_cta_login),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onAutoLoginClick
                )
                .testTag("TAG_LOGIN_WITH_QR_CODE_BUTTON"),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.labelMedium,
            textAlign = TextAlign.Center
        )
    }
}
