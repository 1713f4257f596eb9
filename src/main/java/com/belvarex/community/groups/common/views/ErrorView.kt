/*
 * Renders a full-screen error state: a tinted icon, a 32dp gap, a centred message and a text
 * button that calls onRetry. It is stateless, so the caller supplies the message, the button label
 * and the retry action, and can swap the icon and its tint.
 */
package com.belvarex.community.groups.common.views

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.community.R
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.theme.WWTheme

@Composable
fun ErrorView(
    message: String,
    retryText: String?,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    iconTint: Color = WWTheme.wwColors.ww540,
    @DrawableRes iconResourceId: Int = R.drawable.ic_warning,
) {
    // The outer Box takes the caller's modifier and fills all available space, centring the column
    // both ways; the column has no size modifier of its own, so it wraps its content.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description is always the tap-to-retry string, even when a different
            // iconResourceId is passed.
            Image(
                painter = painterResource(id = iconResourceId),
                contentDescription = stringResource(id = R.string.error_tap_to_retry),
                colorFilter = ColorFilter.tint(iconTint)
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Full width with 36dp side insets, so long messages wrap inside the insets and each
            // line is centred.
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 36.dp,
                        end = 36.dp,
                    ),
                textAlign = TextAlign.Center,
                style = WWTheme.legacyTypography.h1
            )

            // When retryText is null, the button still appears with an empty label and still calls
            // onRetry.
            WWTextButton(onClick = onRetry, retryText ?: "")
        }
    }
}
