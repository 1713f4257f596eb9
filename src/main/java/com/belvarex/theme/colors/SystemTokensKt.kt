/*
 * Maps a background token of a SystemTokens instance onto the text or icon token meant to sit on
 * it, and both functions list the same backgrounds in the same order. Each when compares the
 * argument by equality against this instance's own tokens. A colour from another palette or an
 * unlisted fill therefore yields null, and callers have to handle that.
 */
@file:JvmName("SystemTokensKt")

package com.belvarex.theme.colors

import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Returns the appropriate content (text) color for the given [backgroundColor]
 * based on the current system palette.
 * For colors not covered below, `null` is returned.
 */
fun SystemTokens.contentColorFor(backgroundColor: NamedColor): NamedColor? =
    when (backgroundColor) {
        // Branches are tested top to bottom, so if an implementation gives two listed tokens equal
        // values, the earlier branch decides the result.
        bgDark -> textLight

        bgLight,
        bgGrey,
            -> textDarkInverse

        fillBrand,
        fillBrandLight,
        fillBrandLightActive,
            -> textLight

        fillBrandExtraLight,
        fillSecondaryActive,
            -> textDarkInverse

        fillBrandDark -> textLight
        // fillWhite and fillDayInRange are the only backgrounds given textDark rather than
        // textDarkInverse.
        fillWhite -> textDark

        fillSheet,
        fillCard,
            -> textDarkInverse

        fillToast,
        fillNav,
            -> textLight

        fillNavTab,
        fillNavTabActive,
            -> textDarkInverse

        fillSpiralBg -> textLight
        fillDayInRange -> textDark
        fillDaySelectedDark -> textLight
        fillDaySelectedLight -> textDarkInverse

        fillInactive,
        fillDestructive,
        fillDestructiveActive,
            -> textLight

        fillDestructiveBg,
        fillDisabled,
        fillDisabledSecondary,
            -> textDarkInverse

        fillNotification -> textLight
        fillNone -> textDarkInverse
        fillOverlay -> textLight
        fillDivider -> textDarkInverse
        fillDataViz -> textLight
        else -> null
    }

/**
 * Returns the appropriate icon color for the given [backgroundColor]
 * based on the current system palette.
 * For colors not covered below, `null` is returned.
 */
fun SystemTokens.iconColorFor(backgroundColor: NamedColor): NamedColor? =
    when (backgroundColor) {
        // Mirrors contentColorFor case by case: textLight becomes iconLightInverse,
        // textDarkInverse becomes iconDarkInverse and textDark becomes iconDark. For example,
        // fillNav gives textLight there and iconLightInverse here.
        bgDark -> iconLightInverse

        bgLight,
        bgGrey,
            -> iconDarkInverse

        fillBrand,
        fillBrandLight,
        fillBrandLightActive,
            -> iconLightInverse

        fillBrandExtraLight,
        fillSecondaryActive,
            -> iconDarkInverse

        fillBrandDark -> iconLightInverse
        fillWhite -> iconDark

        fillSheet,
        fillCard,
            -> iconDarkInverse

        fillToast,
        fillNav,
            -> iconLightInverse

        fillNavTab,
        fillNavTabActive,
            -> iconDarkInverse

        fillSpiralBg -> iconLightInverse
        fillDayInRange -> iconDark
        fillDaySelectedDark -> iconLightInverse
        fillDaySelectedLight -> iconDarkInverse

        fillInactive,
        fillDestructive,
        fillDestructiveActive,
            -> iconLightInverse

        fillDestructiveBg,
        fillDisabled,
        fillDisabledSecondary,
            -> iconDarkInverse

        fillNotification -> iconLightInverse
        fillNone -> iconDarkInverse
        fillOverlay -> iconLightInverse
        fillDivider -> iconDarkInverse
        // fillOverlay above is mapped, but fillOverlayLight is not listed, so like every other
        // unlisted fill it falls to else and yields null.
        fillDataViz -> iconLightInverse

        else -> null
    }
