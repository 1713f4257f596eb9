package com.belvarex.mole.blocks.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belvarex.designsystem.cards.CardType
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.content.LocalMoleColorScheme
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.ContentColorScheme

/**
 * The cards' style on the current colour scheme: raised on secondary content or the default mole scheme (as the
 * search field is elevated there), bordered elsewhere.
 */
@Composable
fun rememberCardType(): CardType {
    val colorScheme = WWTheme.localColorScheme.current
    val moleColorScheme = LocalMoleColorScheme.current
    return remember(colorScheme, moleColorScheme) {
        if (colorScheme == ContentColorScheme.Secondary || moleColorScheme == MoleColorScheme.DEFAULT) {
            CardType.Raised
        } else {
            CardType.Bordered
        }
    }
}
