/*
 * Draws the tintable info icon at full size, with a localized accessibility label, a grey inverse
 * tint and a tap handler with no press indication.
 */
package com.belvarex.trends.ui.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.trends.R

@Composable
fun InfoIcon(
    modifier: Modifier = Modifier,
    onInfoIconClicked: (() -> Unit)? = null,
) {
    // The onClick lambda is passed even when onInfoIconClicked is null; the safe call then turns a
    // tap into a no-op.
    Icon(
        icon = WWIcon.Tintable.info,
        contentDescription = stringResource(id = R.string.trends_ada_info_icon),
        modifier = modifier
            .fillMaxSize(1f)
            .noIndicationClickable(onClick = { onInfoIconClicked?.invoke() }),
        tint = WWTheme.systemTokens.iconGreyInverse
    )
}
