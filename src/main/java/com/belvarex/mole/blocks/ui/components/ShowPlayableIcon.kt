/*
 * Draws the icon that getBalancePlayableIcon picks for a show-playable block, tinted with the
 * theme's iconLight token.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.designsystem.icons.Icon
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.mole.extensions.getBalancePlayableIcon
import com.belvarex.mole.extensions.getContentDescription
import com.belvarex.theme.WWTheme

@Composable
internal fun ShowPlayableIcon(
    showPlayable: BlockShowPlayable,
    modifier: Modifier = Modifier
) {
    // The accessibility description is resolved with the context from the current composition, so
    // it is recomputed with that context on each recomposition.
    Icon(
        icon = showPlayable.getBalancePlayableIcon(),
        contentDescription = showPlayable.getContentDescription(LocalContext.current),
        modifier = modifier,
        tint = WWTheme.systemTokens.iconLight
    )
}
