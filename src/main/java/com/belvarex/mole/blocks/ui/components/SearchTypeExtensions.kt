/*
 * Picks the search field style from the current theme and Mole color schemes, and remembers the
 * choice until either scheme changes.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belvarex.designsystem.inputs.search.SearchType
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.content.LocalMoleColorScheme
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.ContentColorScheme

@Composable
fun rememberSearchType(): SearchType {
    val colorScheme = WWTheme.localColorScheme.current
    val moleColorScheme = LocalMoleColorScheme.current
    return remember(colorScheme, moleColorScheme) {
        // Either condition alone gives ELEVATED; OUTLINED appears only when the scheme is not
        // Secondary and the Mole scheme is not DEFAULT.
        if (colorScheme == ContentColorScheme.Secondary || moleColorScheme == MoleColorScheme.DEFAULT) {
            SearchType.ELEVATED
        } else {
            SearchType.OUTLINED
        }
    }
}
