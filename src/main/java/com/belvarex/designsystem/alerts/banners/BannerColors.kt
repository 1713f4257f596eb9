package com.belvarex.designsystem.alerts.banners

import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Color configuration data class for banner components.
 *
 * This data class encapsulates all the color values needed to style different
 * elements of banner components. It is provided down the component tree
 * through [LocalBannerColors].
 *
 * @param background Background color for the banner container
 * @param headerText Text color for the banner header
 * @param descriptionText Text color for the banner description
 * @param closeIcon Color for the close icon
 * @param linkText Text color for link buttons
 * @param linkTextDisabled Text color for disabled link buttons
 * @param linkTextPressed Text color for pressed link buttons
 */
data class BannerColors(
    val background: NamedColor,
    val headerText: NamedColor,
    val descriptionText: NamedColor,
    val closeIcon: NamedColor,
    val linkText: NamedColor,
    val linkTextDisabled: NamedColor,
    val linkTextPressed: NamedColor,
)
