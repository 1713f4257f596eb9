/*
 * Groups the colors and loading-spinner gradient a secondary button uses; its fields are internal,
 * so only this module reads them.
 */
package com.belvarex.designsystem.button

import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.colors.namedcolor.NamedColor

data class SecondaryButtonColors(
    internal val iconColor: NamedColor,
    internal val contentColor: NamedColor,
    internal val pressedBackground: NamedColor,
    internal val borderColor: NamedColor,
    internal val loadingSpinnerGradient: WWGradients.Gradient,
)
