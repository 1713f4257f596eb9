/*
 * Draws a closing card at the bottom of the post feed with a title, a description and a tappable
 * link that opens the Connect screen. A tap does not navigate directly. It only sets a remembered
 * flag, and a LaunchedEffect keyed on that flag starts the main activity intent with the connect
 * screen id. The effect sets the flag back to false before launching, so the next tap can flip it
 * again.
 */
package com.belvarex.community.post.presentation.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.community.post.presentation.R
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing28
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun EndOfPostFeedView() {
    val context = LocalContext.current
    // The flag survives recomposition, and the effect below keys on its value, so each change from
    // false to true restarts that effect.
    val shouldNavigateToConnect = remember { mutableStateOf(false) }
    // Opens the Connect screen once the link has been tapped, then resets the flag
    LaunchedEffect(key1 = shouldNavigateToConnect.value) {
        if (shouldNavigateToConnect.value) {
            // Resetting first changes the key again, so the effect reruns once, sees false and
            // does nothing. Without the reset, a second tap would write true over true, leave the
            // key unchanged and never navigate.
            shouldNavigateToConnect.value = false
            context.startActivity(
                LoginPlugin.Route.DeepLink.getMainActivityIntent(
                    context,
                    ScreenId.connect
                )
            )
        }
    }
    // The two paddings keep the card Spacing28 from the content above, Spacing80 from the bottom
    // and Spacing16 from each side.
    Surface(
        color = WWTheme.systemTokens.fillDisabled,
        modifier = Modifier
            .padding(top = Spacing28.dimen, bottom = Spacing80.dimen)
            .padding(horizontal = Spacing16.dimen)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                text = stringResource(id = R.string.connect_end_of_feed_title),
                modifier = Modifier.fillMaxWidth(),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.labelLarge,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(Spacing4.dimen))
            WWText(
                text = stringResource(id = R.string.connect_end_of_feed_desc),
                modifier = Modifier.fillMaxWidth(),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodySmall,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(Spacing8.dimen))
            WWText(
                text = stringResource(id = R.string.connect_end_of_feed_link),
                modifier = Modifier
                    .fillMaxWidth()
                    .noIndicationClickable {
                        // Only records the tap; the navigation runs in the LaunchedEffect above.
                        shouldNavigateToConnect.value = true
                    },
                color = WWTheme.systemTokens.textLink,
                style = WWTextStyle.labelLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
