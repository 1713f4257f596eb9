/*
 * Draws the design system's tintable close icon with the dismiss description and runs onClick when
 * it is tapped.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.mole.R
import com.belvarex.theme.WWTheme

/**
 * The close icon in a card's corner; a tap runs [onClick].
 */
@Composable
fun DismissIcon(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order matters here: the 8dp padding comes before clickable, so the tap area is only
    // the 24dp icon, while the whole element takes 40dp (8 + 24 + 8).
    Icon(
        icon = WWIcon.Tintable.close,
        contentDescription = stringResource(R.string.dismiss),
        modifier = modifier.padding(8.dp).size(24.dp).clickable(onClick = onClick),
        tint = WWTheme.systemTokens.iconDarkInverse,
    )
}
