package com.belvarex.designsystem.navigation.headers

import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Colors used for a header's background, icons and text.
 */
data class HeaderColors(
    val background: NamedColor,
    internal val iconColor: NamedColor,
    internal val textColor: NamedColor
)
