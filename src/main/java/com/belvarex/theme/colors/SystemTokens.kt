/*
 * Declares the palette of named colour tokens that a theme must provide, grouped by role into
 * text, icon, border, logo, GLP-1, input, fill, accent and menopause regions. Implementations are
 * read through WWTheme.systemTokens by the content schemes and the GLP helpers. contentColorFor
 * and iconColorFor take the fill and background tokens and map them back onto text and icon tokens
 * of the same instance.
 */
package com.belvarex.theme.colors

import com.belvarex.theme.colors.namedcolor.NamedColor

interface SystemTokens {
    // region Text tokens
    val textBlueCorn: NamedColor
    val textBlueCornInverse: NamedColor
    val textDark: NamedColor
    /**
     * Default content colour of LightScheme, and the text that contentColorFor picks for bgLight,
     * bgGrey, fillCard, fillSheet and the other fills it maps to this token.
     */
    val textDarkInverse: NamedColor
    val textGrey: NamedColor
    val textGreyInverse: NamedColor
    /**
     * Default content colour of DarkScheme, and the text that contentColorFor picks for bgDark,
     * fillBrand, fillNav and the other fills it maps to this token.
     */
    val textLight: NamedColor
    val textLightEnabledInverse: NamedColor
    val textLightInverse: NamedColor
    val textDisabled: NamedColor
    val textLink: NamedColor
    val textLinkLight: NamedColor
    val textLinkPressed: NamedColor
    val textDestructive: NamedColor
    val textPlaceholder: NamedColor
    val textBlackToWhite: NamedColor
    // endregion

    // region Icon tokens
    val iconBlueCorn: NamedColor
    val iconBlueCornInverse: NamedColor
    val iconDark: NamedColor
    /**
     * Default icon colour of LightScheme; iconColorFor also returns it for exactly the backgrounds
     * where contentColorFor returns textDarkInverse.
     */
    val iconDarkInverse: NamedColor
    val iconDisabled: NamedColor
    val iconGreyInverse: NamedColor
    /**
     * Default icon colour of DarkScheme; for the fills whose text is textLight, iconColorFor
     * returns iconLightInverse instead.
     */
    val iconLight: NamedColor
    val iconLightInverse: NamedColor
    val iconDestructiveInverse: NamedColor
    // endregion

    // region Border tokens
    val border: NamedColor
    val borderDisabled: NamedColor
    val borderLight: NamedColor
    val borderWhite: NamedColor
    val borderDashed: NamedColor
    // endregion

    // region Logo tokens
    val logoBrand: NamedColor
    val logoBrandLight: NamedColor
    val logoInverse: NamedColor
    // endregion

    // region Glp tokens
    val glp1Produce: NamedColor
    val glp1ProduceLight: NamedColor
    val glp1Protein: NamedColor
    val glp1ProteinLight: NamedColor
    val glp1Water: NamedColor
    val glp1WaterLight: NamedColor
    // endregion

    // region Input tokens
    val inputBorder: NamedColor
    val inputBorderActive: NamedColor
    val inputBorderDisabled: NamedColor
    val inputBorderDestructive: NamedColor
    val inputFill: NamedColor
    val inputFillControl: NamedColor
    // endregion

    // region Fill tokens
    val fillWhite: NamedColor
    val bgDark: NamedColor
    val bgGrey: NamedColor
    val bgLight: NamedColor
    /**
     * Neither contentColorFor nor iconColorFor matches this token, so both return null for it. The
     * same holds for fillAvatar, fillSuccess, fillSuccessBg, fillRecommendationCard,
     * fillOverlayLight and fillDisabledTertiary.
     */
    val fillAnnouncement: NamedColor
    val fillAvatar: NamedColor
    val fillBrand: NamedColor
    val fillBrandDark: NamedColor
    val fillBrandExtraLight: NamedColor
    val fillBrandLight: NamedColor
    val fillBrandLightActive: NamedColor
    val fillSecondaryActive: NamedColor
    val fillCard: NamedColor
    val fillNotification: NamedColor
    val fillToast: NamedColor
    val fillNav: NamedColor
    val fillNavTab: NamedColor
    val fillNavTabActive: NamedColor
    val fillSpiralBg: NamedColor
    val fillDayInRange: NamedColor
    val fillDaySelectedDark: NamedColor
    val fillDaySelectedLight: NamedColor
    val fillDisabled: NamedColor
    val fillDisabledSecondary: NamedColor
    val fillDisabledTertiary: NamedColor
    val fillInactive: NamedColor
    val fillDestructive: NamedColor
    val fillDestructiveActive: NamedColor
    val fillDestructiveBg: NamedColor
    val fillNone: NamedColor
    val fillSheet: NamedColor
    val fillSuccess: NamedColor
    val fillSuccessBg: NamedColor
    val fillRecommendationCard: NamedColor
    val fillDivider: NamedColor
    val fillOverlay: NamedColor
    val fillOverlayLight: NamedColor
    val fillDataViz: NamedColor
    // endregion

    // region Brand accent tokens
    val colorAccentPurple: NamedColor
    val colorAccentBluecorn: NamedColor
    val colorAccentTeal: NamedColor
    val colorAccentBlack: NamedColor
    val colorAccentCoral: NamedColor
    val colorAccentYellow: NamedColor
    val colorAccentBlurple: NamedColor
    // endregion

    // region Menopause tokens
    val menopause: NamedColor
    // endregion
}
