/*
 * Pairs a tintable icon with its click callback, an optional description and an optional tint.
 */
package com.belvarex.designsystem.cards

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.colors.namedcolor.NamedColor

data class ContentCardIcon(
    val icon: WWIcon.Tintable,
    val onClick: () -> Unit,
    val contentDescription: String = "",
    val tint: NamedColor? = null,
)
