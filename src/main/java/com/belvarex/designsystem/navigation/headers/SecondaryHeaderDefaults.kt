/*
 * Maps each secondary header variant to its colour tokens.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

object SecondaryHeaderDefaults {
    /**
     * Default and Page differ only in background, grey versus the sheet fill. Both use the same
     * inverse blue icon colour and dark inverse text colour.
     */
    @Composable
    fun colors(
        type: HeaderType.Secondary,
    ): HeaderColors = when (type) {
        is HeaderType.Secondary.Default -> HeaderColors(
                background = WWTheme.systemTokens.bgGrey,
                iconColor = WWTheme.systemTokens.iconBlueCornInverse,
                textColor = WWTheme.systemTokens.textDarkInverse,
            )
        is HeaderType.Secondary.Page -> HeaderColors(
                background = WWTheme.systemTokens.fillSheet,
                iconColor = WWTheme.systemTokens.iconBlueCornInverse,
                textColor = WWTheme.systemTokens.textDarkInverse,
            )
    }
}
