/*
 * Maps brand-theme color role names, given as strings, onto system color tokens.
 */
package com.belvarex.mole.extensions

import com.belvarex.theme.colors.SystemTokens
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Matching is exact and case-sensitive, and a null or unknown value returns null, so callers need
 * their own fallback. Several roles share a token: onBackground, onSurface, onSurfaceAlt and
 * onBackgroundAlt all give textDarkInverse, and the decorative roles give accent colors.
 */
fun SystemTokens.fromBrandTheme2022ColorValue(value: String?): NamedColor? = when (value) {
    "background" -> bgLight
    "onBackground" -> textDarkInverse
    "primary" -> fillBrand
    "onPrimary" -> textLight
    "secondary" -> fillBrandExtraLight
    "onSecondary" -> textDark
    "surface" -> fillCard
    "onSurface" -> textDarkInverse
    "surfaceAlt" -> fillSheet
    "onSurfaceAlt" -> textDarkInverse
    "secondaryAlt" -> fillBrandExtraLight
    "onSecondaryAlt" -> textDark
    "primaryAlt" -> fillBrandLight
    "onPrimaryAlt" -> textLight
    "backgroundAlt" -> bgGrey
    "onBackgroundAlt" -> textDarkInverse
    "onSurfaceSecondary" -> textGreyInverse
    "decorativeOptimistic" -> colorAccentCoral
    "decorativeConfident" -> colorAccentPurple
    "decorativeEmpowered" -> colorAccentTeal
    "decorativeInspired" -> colorAccentBluecorn
    "decorativeInformed" -> colorAccentYellow
    "decorativeReflective" -> colorAccentBlurple
    else -> null
}
