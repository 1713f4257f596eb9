/*
 * Shows a reconnect prompt card whose title, description and action text each format the device
 * string into a string resource. The close icon beside the title calls onHide, and tapping the
 * action calls onReconnect with that same string. Nothing here holds visibility state, so the
 * caller decides when the card disappears.
 */
package com.belvarex.connected_devices.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.belvarex.connected_devices.presentation.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

@Composable
fun ReauthenticateSection(
    modifier: Modifier = Modifier,
    device: String,
    onReconnect: (String) -> Unit,
    onHide: () -> Unit
) {
    // One 16dp inset serves the title's start and top, the icon's end and the action's bottom.
    val padding = 16.dp

    val closePainter = painterResource(R.drawable.card_close)

    // Dark theme swaps both this action color and the card background, while the title and
    // description keep the fixed light palette color in either theme.
    val reconnectTextColor = if (isSystemInDarkTheme())
        WWTheme.wwColors.ww120
    else
        WWTheme.wwColors.ww420

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isSystemInDarkTheme()) WWTheme.wwColors.ww530 else WWTheme.wwColors.ww200)
    ) {
        val (reconnectTitle, reconnectDesc, reconnectAction, closeRef) = createRefs()

        Text(
            text = stringResource(
                R.string.reauthenticate_provider_title,
                device
            ),
            modifier = Modifier.constrainAs(reconnectTitle) {
                start.linkTo(parent.start, padding)
                top.linkTo(parent.top, padding)
            },
            color = WWColors.light.ww500,
            style = WWTheme.legacyTypography.h1
        )

        Image(
            painter = closePainter,
            contentDescription = stringResource(R.string.close),
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .constrainAs(closeRef) {
                    // Linking both top and bottom to the title centers the 16dp icon vertically on
                    // the title's line, whatever the title's text size.
                    top.linkTo(reconnectTitle.top)
                    bottom.linkTo(reconnectTitle.bottom)
                    end.linkTo(parent.end, padding)
                }
                .width(16.dp)
                .height(16.dp)
                .clickable {
                    onHide()
                }
        )

        // With no horizontal constraints the description starts at the parent edge, so its 16dp
        // start padding aligns it with the title, and the 56dp end padding keeps wrapped text out
        // of the icon's 32dp right column.
        Text(
            text = stringResource(
                R.string.reauthenticate_provider_desc,
                device
            ),
            modifier = Modifier
                .padding(start = padding, end = 56.dp)
                .constrainAs(reconnectDesc) {
                    top.linkTo(reconnectTitle.bottom, margin = 4.dp)
                },
            color = WWColors.light.ww500,
            style = WWTheme.legacyTypography.body2
        )

        Text(
            text = stringResource(
                R.string.reauthenticate_action,
                device
            ),
            modifier = Modifier
                .constrainAs(reconnectAction) {
                    start.linkTo(reconnectTitle.start)
                    top.linkTo(reconnectDesc.bottom, margin = 8.dp)
                    // Linking the bottom to the parent makes the action the card's last row and
                    // leaves 16dp below it.
                    bottom.linkTo(parent.bottom, padding)
                }
                .clickable {
                    onReconnect(device)
                },
            color = reconnectTextColor,
            style = WWTheme.legacyTypography.h1
        )
    }
}
