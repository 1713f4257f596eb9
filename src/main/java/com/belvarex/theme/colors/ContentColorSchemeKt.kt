/*
 * Installs a scheme with its derived content and icon colors as composition locals, so content
 * beneath reads all three consistently.
 */
package com.belvarex.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.belvarex.theme.WWTheme

@Composable
internal fun WithColorScheme(
    scheme: ContentColorScheme,
    content: @Composable () -> Unit,
) {
    // Both colors resolve here, against the enclosing theme's tokens.
    CompositionLocalProvider(
        values = arrayOf(
            WWTheme.localColorScheme provides scheme,
            WWTheme.localContentColor provides scheme.contentColor(),
            WWTheme.localIconColor provides scheme.iconColor(),
        ),
        content = { content() }
    )
}
