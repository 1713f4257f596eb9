package com.belvarex.theme

import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import com.belvarex.theme.colors.contentColorFor
import com.belvarex.theme.colors.iconColorFor
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Static local: changing the provided value recomposes the whole providing subtree, not just
 * readers.
 */
public val LocalTopAppBarElevation: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf {
    AppBarDefaults.TopAppBarElevation
}

/**
 * Use this instead of [LocalContentColor].current
 */
@Composable
public fun contentColorFor(
    backgroundColor: NamedColor,
): NamedColor {
    // Null and Unspecified both mean no token matched, so either falls back to the ambient content
    // color.
    val contentColor = WWTheme.systemTokens.contentColorFor(backgroundColor)
    return if (contentColor == null || contentColor == NamedColor.Unspecified) {
        // contentColorFor could not be determined, so use the LocalContentColor after our lookup
        WWTheme.localContentColor.current
    } else {
        // Return the parsed contentColor
        contentColor
    }
}
/**
 * Use this instead of [LocalIconColor].current
 */
@Composable
public fun iconColorFor(
    backgroundColor: NamedColor,
): NamedColor {
    // Same fallback as contentColorFor, but to the ambient icon color.
    val contentColor = WWTheme.systemTokens.iconColorFor(backgroundColor)
    return if (contentColor == null || contentColor == NamedColor.Unspecified) {
        // iconColorFor could not be determined, so use the LocalIconColor after our lookup
        WWTheme.localIconColor.current
    } else {
        // Return the parsed contentColor
        contentColor
    }
}
