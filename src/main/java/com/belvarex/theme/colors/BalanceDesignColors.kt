/*
 * Holds one full set of color tokens for the Balance design system and provides two ready-made
 * sets, light and dark, which the companion object builds from named palette colors. Every
 * constructor parameter is a NamedColor except the final Boolean that marks a set as light or
 * dark. Most parameters override members of SystemTokens. The private ones can be read only inside
 * this class, and here only equals, hashCode and toString touch them. The class is not a data
 * class, so those three methods are written out by hand, and each walks every field, private ones
 * included, in constructor order.
 */
package com.belvarex.theme.colors

import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.BlackTransparent
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.BlueCornTransparent
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.WhiteTransparent
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black020
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black040
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black060
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black080
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black100
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black200
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black300
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black400
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black600
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black700
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black800
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.black900
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn050
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn100
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn200
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn300
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn600
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn700
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn800
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blueCorn900
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple050
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple100
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple200
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple300
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple400
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple600
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple700
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.blurple800
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.coral500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.coral700
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.coral800
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1Blue
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1BlueLight
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1Green
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1GreenLight
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1Orange
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1OrangeLight
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1Purple
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1Purple2
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1Purple2Light
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.glp1PurpleLight
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.green100
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.green500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.iceBlue300
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.purple500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.red100
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.red300
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.red500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.red900
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.roseChestnut
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.roseWater
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.teal400
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.teal500
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.teal800
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.teal900
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.white
import com.belvarex.theme.colors.namedcolor.NamedColor.Companion.yellow500

/**
 * The Balance Design System Color Tokens
 *
 * Notes:
 * - In general, properties are named [type][Descriptor][State] to their purpose, with state as the last part
 *
 * @property bgDark - Dark background color
 * @property bgLight - Light background color
 * @property bgGrey - Grey background color
 * @property fillBrand - Primary brand fill color
 * @property fillBrandLight - Light brand fill color
 * @property fillBrandLightActive - Active state of the light brand fill color
 * @property fillBrandExtraLight - Extra light brand fill color
 * @property fillSecondaryActive - Secondary active fill color
 * @property fillBrandDark - Dark brand fill color
 * @property fillWhite - White fill color
 * @property fillSheet - Sheet fill color
 * @property fillCard - Card fill color
 * @property fillToast - Toast fill color
 * @property fillNav - Nav fill color
 * @property fillNavTab - Nav tab fill color
 * @property fillNavTabActive - Active nav tab fill color
 * @property fillSpiralBg - Spiral background fill color
 * @property fillDayInRange - Day within range fill color
 * @property fillDaySelectedDark - Dark variant of selected day fill
 * @property fillDaySelectedLight - Light variant of selected day fill
 * @property fillDayDisabled - Disabled day fill color
 * @property fillInactive - Inactive fill color
 * @property fillDestructive - Fill destructive color
 * @property fillDestructiveActive - Fill destructive active state color
 * @property fillDestructiveBg - Fill destructive background color
 * @property fillSuccess - Success fill color
 * @property fillSuccessBg - Success background fill color
 * @property fillDisabled - Fill disabled color
 * @property fillDisabledSecondary - Secondary disabled fill color
 * @property fillDisabledTertiary - Tertiary disabled fill color
 * @property fillNotification - Fill notification color
 * @property fillNone - Transparent (no fill)
 * @property fillOverlay - Overlay fill color
 * @property fillOverlayLight - Light overlay fill color
 * @property fillDivider - Divider color
 * @property fillDataViz - Data visualization fill color
 * @property fillAvatar - Avatar fill color
 * @property textLight - Light text color
 * @property textLightInverse - Inverse light text color
 * @property textBlueCorn - Text blue corn color
 * @property textBlueCornInverse - Inverse blue corn text color
 * @property textDark - Dark text color
 * @property textDarkInverse - Inverse dark text color
 * @property textGrey - Grey text color
 * @property textGreyInverse - Inverse grey text color
 * @property textBlackToWhite - Text color that is black in light mode and white in dark mode
 * @property textLightEnabledInverse - Light text enabled inverse color
 * @property textPlaceholder - Placeholder text color
 * @property textDisabled - Disabled text color
 * @property textDestructive - Destructive text color
 * @property textLink - Link text color
 * @property textLinkLight - Light link text color
 * @property textLinkPressed - Link pressed state color
 * @property border - Default border color
 * @property borderLight - Light border color
 * @property borderWhite - White border color
 * @property borderDisabled - Disabled border color
 * @property borderDestructive - Destructive border color
 * @property borderDashed - Dashed border color
 * @property iconDark - Dark icon color
 * @property iconDarkInverse - Inverse dark icon color
 * @property iconLight - Light icon color
 * @property iconLightInverse - Inverse light icon color
 * @property iconGreyInverse - Inverse grey icon color
 * @property iconDestructive - Destructive icon color
 * @property iconDestructiveInverse - Inverse destructive icon color
 * @property iconBlueCorn - Decorative icon blue corn color
 * @property iconBlueCornInverse - Decorative icon inverse blue corn color
 * @property iconDisabled - Disabled icon color
 * @property inputBorder - Border color for inputs
 * @property inputBorderActive - Active state border color for inputs
 * @property inputBorderDisabled - Disabled state border color for inputs
 * @property inputBorderDestructive - Destructive state border color for inputs
 * @property inputFill - Background (fill) color for inputs
 * @property inputFillControl - Background (fill) color for input controls
 * @property logoBrand - Logo brand color
 * @property logoBrandLight - Light variant of logo brand color
 * @property logoInverse - Inverse logo color
 * @property colorAccentBluecorn - Accent color: bluecorn
 * @property colorAccentBlurple - Accent color: blurple
 * @property colorAccentPurple - Accent color: purple
 * @property colorAccentCoral - Accent color: coral
 * @property colorAccentYellow - Accent color: yellow
 * @property colorAccentTeal - Accent color: teal
 * @property colorAccentBlack - Black accent color
 * @property colorAccentGrey - Grey accent color
 * @property colorAccentWhite - White accent color
 * @property fillAnnouncement - Fill color for announcements
 * @property glp1Protein - GLP1 protein color
 * @property glp1Produce - GLP1 produce color
 * @property glp1Water - GLP1 water color
 * @property glp1Activity - GLP1 activity color
 * @property glp1Steps - GLP1 steps color
 * @property glp1ProteinLight - Light GLP1 protein color
 * @property glp1WaterLight - Light GLP1 water color
 * @property glp1ActivityLight - Light GLP1 activity color
 * @property glp1StepsLight - Light GLP1 steps color
 * @property glp1ProduceLight - Light GLP1 produce color
 * @property fillDataFats - Data fats fill color
 * @property fillDataCarbs - Data carbs fill color
 * @property fillDataProtein - Data protein fill color
 * @property fillRecommendationCard - Recommendation card fill color
 * @property menopause - Menopause specific color
 * @property menopauseTitle - Menopause title color
 * @property isLight - Whether the theme is light mode
 */
public class BalanceDesignColors(
    // Background
    override val bgDark: NamedColor,
    override val bgLight: NamedColor,
    override val bgGrey: NamedColor,

    // Fills, Brand
    override val fillBrand: NamedColor,
    override val fillBrandLight: NamedColor,
    override val fillBrandLightActive: NamedColor,
    override val fillBrandExtraLight: NamedColor,
    override val fillSecondaryActive: NamedColor,
    override val fillBrandDark: NamedColor,

    // Fills, Generic
    override val fillWhite: NamedColor,
    override val fillSheet: NamedColor,
    override val fillCard: NamedColor,
    override val fillToast: NamedColor,
    override val fillNav: NamedColor,
    override val fillNavTab: NamedColor,
    override val fillNavTabActive: NamedColor,
    override val fillSpiralBg: NamedColor,
    override val fillDayInRange: NamedColor,
    override val fillDaySelectedDark: NamedColor,
    override val fillDaySelectedLight: NamedColor,
    private val fillDayDisabled: NamedColor,
    override val fillInactive: NamedColor,
    override val fillDestructive: NamedColor,
    override val fillDestructiveActive: NamedColor,
    override val fillDestructiveBg: NamedColor,
    override val fillSuccess: NamedColor,
    override val fillSuccessBg: NamedColor,
    override val fillDisabled: NamedColor,
    override val fillDisabledSecondary: NamedColor,
    override val fillDisabledTertiary: NamedColor,
    override val fillNotification: NamedColor,
    override val fillNone: NamedColor,
    override val fillOverlay: NamedColor,
    override val fillOverlayLight: NamedColor,
    override val fillDivider: NamedColor,
    override val fillDataViz: NamedColor,
    override val fillAvatar: NamedColor,
    private val filliOSIndicator: NamedColor,

    // Text
    override val textLight: NamedColor,
    override val textLightInverse: NamedColor,
    override val textBlueCorn: NamedColor,
    override val textBlueCornInverse: NamedColor,
    override val textDark: NamedColor,
    override val textDarkInverse: NamedColor,
    override val textGrey: NamedColor,
    override val textGreyInverse: NamedColor,
    override val textBlackToWhite: NamedColor,
    override val textLightEnabledInverse: NamedColor,
    override val textPlaceholder: NamedColor,
    override val textDisabled: NamedColor,
    override val textDestructive: NamedColor,
    override val textLink: NamedColor,
    override val textLinkLight: NamedColor,
    override val textLinkPressed: NamedColor,

    // Borders
    override val border: NamedColor,
    override val borderLight: NamedColor,
    override val borderWhite: NamedColor,
    override val borderDisabled: NamedColor,
    private val borderDestructive: NamedColor,
    override val borderDashed: NamedColor,

    // Icons
    override val iconDark: NamedColor,
    override val iconDarkInverse: NamedColor,
    override val iconLight: NamedColor,
    override val iconLightInverse: NamedColor,
    override val iconGreyInverse: NamedColor,
    private val iconDestructive: NamedColor,
    override val iconDestructiveInverse: NamedColor,
    override val iconBlueCorn: NamedColor,
    override val iconBlueCornInverse: NamedColor,
    override val iconDisabled: NamedColor,

    // Inputs
    override val inputBorder: NamedColor,
    override val inputBorderActive: NamedColor,
    override val inputBorderDisabled: NamedColor,
    override val inputBorderDestructive: NamedColor,
    override val inputFill: NamedColor,
    override val inputFillControl: NamedColor,

    // Logos
    override val logoBrand: NamedColor,
    override val logoBrandLight: NamedColor,
    override val logoInverse: NamedColor,

    // Accents
    override val colorAccentBluecorn: NamedColor,
    override val colorAccentBlurple: NamedColor,
    override val colorAccentPurple: NamedColor,
    override val colorAccentCoral: NamedColor,
    override val colorAccentYellow: NamedColor,
    override val colorAccentTeal: NamedColor,
    override val colorAccentBlack: NamedColor,
    private val colorAccentGrey: NamedColor,
    private val colorAccentWhite: NamedColor,

    // Announcement
    override val fillAnnouncement: NamedColor,

    // GLP1
    override val glp1Protein: NamedColor,
    override val glp1Produce: NamedColor,
    override val glp1Water: NamedColor,
    private val glp1Activity: NamedColor,
    private val glp1Steps: NamedColor,
    override val glp1ProteinLight: NamedColor,
    override val glp1WaterLight: NamedColor,
    private val glp1ActivityLight: NamedColor,
    private val glp1StepsLight: NamedColor,
    override val glp1ProduceLight: NamedColor,

    private val fillDataFats: NamedColor,
    private val fillDataCarbs: NamedColor,
    private val fillDataProtein: NamedColor,
    override val fillRecommendationCard: NamedColor,
    override val menopause: NamedColor,
    private val menopauseTitle : NamedColor,
    // Whether this is light mode or dark mode
    private val isLight: Boolean,
) : SystemTokens {
    // Both shared sets are created once, when the companion object is initialized, and every
    // reader then gets the same two instances. Every constructor property is a val, so the
    // references in a set never change after it is built. The calls use named arguments, so the
    // order of lines inside each call does not matter. No parameter has a default, so a new
    // constructor parameter must be given a value in both calls or the file will not compile.
    companion object {
        /**
         * The light set. Several roles share one palette color: bgDark, fillBrandDark, fillNav,
         * textBlueCorn, iconBlueCorn and inputBorderActive are all blueCorn700. Many "Inverse"
         * tokens match their base token here (textDark and textDarkInverse are both black900),
         * while the dark set gives them different values. Some tokens come from the transparent
         * helpers called with a Float argument, such as BlueCornTransparent(0.1f) for
         * fillSecondaryActive, rather than fixed palette entries. isLight = true marks this set.
         */
        val light = BalanceDesignColors(
            // Background
            bgDark = blueCorn700,
            bgLight = white,
            bgGrey = black020,

            // Fills (Brand)
            fillBrand = blueCorn600,
            fillBrandLight = blurple700,
            fillBrandLightActive = blurple800,
            fillBrandExtraLight = blurple200,
            fillSecondaryActive = BlueCornTransparent(0.1f),
            fillBrandDark = blueCorn700,

            // Fills (Generic)
            fillWhite = white,
            fillSheet = white,
            fillCard = white,
            fillToast = black700,
            fillNav = blueCorn700,
            fillNavTab = white,
            fillNavTabActive = blueCorn050,
            fillSpiralBg = blueCorn900,
            fillDayInRange = purple500,
            fillDaySelectedDark = blueCorn500,
            fillDaySelectedLight = black060,
            fillDayDisabled = WhiteTransparent(0.2f),
            fillInactive = blueCorn300,
            fillDestructive = red500,
            fillDestructiveActive = red900,
            fillDestructiveBg = red100,
            fillSuccess = green500,
            fillSuccessBg = green100,
            fillDisabled = black020,
            fillDisabledSecondary = black060,
            fillDisabledTertiary = black300,
            fillNotification = coral700,
            fillNone = NamedColor.Transparent,
            fillOverlay = BlackTransparent(0.3f),
            fillOverlayLight = WhiteTransparent(0.3f),
            fillDivider = black020,
            fillDataViz = teal400,
            fillAvatar = black040,
            filliOSIndicator = black900,

            // Text
            textLight = white,
            textLightInverse = white,
            textBlueCorn = blueCorn700,
            textBlueCornInverse = blueCorn700,
            textDark = black900,
            textDarkInverse = black900,
            textGrey = black500,
            textGreyInverse = black500,
            textBlackToWhite = black900,
            textLightEnabledInverse = blueCorn300,
            textPlaceholder = black400,
            textDisabled = black300,
            textDestructive = red900,
            textLink = blurple700,
            textLinkLight = blurple400,
            textLinkPressed = blurple800,

            // Borders
            border = blueCorn100,
            borderLight = WhiteTransparent(0.2f),
            borderWhite = white,
            borderDisabled = BlackTransparent(0.1f),
            borderDestructive = red500,
            borderDashed = black100,

            // Icons
            iconBlueCorn = blueCorn700,
            iconBlueCornInverse = blueCorn700,
            iconDark = black900,
            iconDarkInverse = black900,
            iconGreyInverse = black200,
            iconLight = white,
            iconLightInverse = blurple100,
            iconDestructive = red500,
            iconDestructiveInverse = red500,
            iconDisabled = black300,

            // Inputs
            inputBorder = black200,
            inputBorderActive = blueCorn700,
            inputBorderDisabled = black080,
            inputBorderDestructive = red500,
            inputFill = white,
            inputFillControl = white,

            // Logos
            logoBrand = blueCorn600,
            logoBrandLight = blurple700,
            logoInverse = white,

            // Accents
            colorAccentBluecorn = blueCorn600,
            colorAccentBlurple = blurple700,
            colorAccentPurple = purple500,
            colorAccentCoral = coral500,
            colorAccentYellow = yellow500,
            colorAccentTeal = teal500,
            colorAccentBlack = black900,
            colorAccentGrey = black100,
            colorAccentWhite = white,

            // Announcement
            fillAnnouncement = teal800,

            // GLP1
            glp1Protein = glp1Purple,
            glp1Produce = glp1Green,
            glp1Water = glp1Blue,
            glp1Activity = glp1Orange,
            glp1Steps = glp1Purple2,
            glp1ProteinLight = glp1PurpleLight,
            glp1WaterLight = glp1BlueLight,
            glp1ActivityLight = glp1OrangeLight,
            glp1StepsLight = glp1Purple2Light,
            glp1ProduceLight = glp1GreenLight,

            fillDataFats = teal500,
            fillDataCarbs = yellow500,
            fillDataProtein = purple500,
            fillRecommendationCard = iceBlue300,
            menopause = roseWater,
            menopauseTitle = roseChestnut,

            // Internal
            isLight = true,
        )

        /**
         * The dark set. It supplies the same parameters as light but moves most neutrals to the
         * black scale; for example, bgDark, bgLight and fillNav become black900, and
         * textBlackToWhite changes from black900 to white. Some tokens are the same in both sets:
         * fillWhite, every colorAccent token, fillAnnouncement, the destructive and success fills,
         * the three fillData tokens, menopause and menopauseTitle. A change meant for both modes
         * therefore has to be made in both calls. The five GLP1 pairs are swapped: glp1Protein
         * takes glp1PurpleLight and glp1ProteinLight takes glp1Purple, the reverse of the light
         * set.
         */
        val dark = BalanceDesignColors(
            // Background
            bgDark = black900,
            bgLight = black900,
            bgGrey = black800,

            // Fills (Brand)
            fillBrand = blurple600,
            fillBrandLight = blurple500,
            fillBrandLightActive = blurple600,
            fillBrandExtraLight = blurple400,
            fillSecondaryActive = black700,
            fillBrandDark = blueCorn800,

            // Fills (Generic)
            fillWhite = white,
            fillSheet = black800,
            fillCard = black700,
            fillToast = blurple050,
            fillNav = black900,
            fillNavTab = black700,
            fillNavTabActive = black600,
            fillSpiralBg = black800,
            fillDayInRange = blurple400,
            fillDaySelectedDark = black400,
            fillDaySelectedLight = black700,
            fillDayDisabled = WhiteTransparent(0.2f),
            fillInactive = black300,
            fillDestructive = red500,
            fillDestructiveActive = red900,
            fillDestructiveBg = red100,
            fillSuccess = green500,
            fillSuccessBg = green100,
            fillDisabled = black600,
            fillDisabledSecondary = black500,
            fillDisabledTertiary = black200,
            fillNotification = coral800,
            fillNone = NamedColor.Transparent,
            fillOverlay = BlackTransparent(0.3f),
            fillOverlayLight = WhiteTransparent(0.3f),
            fillDivider = black700,
            fillDataViz = teal900,
            fillAvatar = black600,
            filliOSIndicator = white,

            // Text
            textLight = white,
            textLightInverse = blueCorn900,
            textBlueCorn = blueCorn900,
            textBlueCornInverse = blueCorn050,
            textDark = black900,
            textDarkInverse = blueCorn100,
            textGrey = black500,
            textGreyInverse = blueCorn200,
            textBlackToWhite = white,
            textLightEnabledInverse = black200,
            textPlaceholder = black200,
            textDisabled = black300,
            textDestructive = red300,
            textLink = blurple300,
            textLinkLight = blurple050,
            textLinkPressed = blurple500,

            // Borders
            border = black400,
            borderLight = WhiteTransparent(0.2f),
            borderWhite = white,
            borderDisabled = WhiteTransparent(0.1f),
            borderDestructive = red500,
            borderDashed = black400,

            // Icons
            iconBlueCorn = blueCorn900,
            iconBlueCornInverse = blurple200,
            iconDark = black900,
            iconDarkInverse = blurple100,
            iconGreyInverse = black200,
            iconLight = white,
            iconLightInverse = black900,
            iconDestructive = red500,
            iconDestructiveInverse = red300,
            iconDisabled = black300,

            // Inputs
            inputBorder = black400,
            inputBorderActive = blurple500,
            inputBorderDisabled = WhiteTransparent(0.1f),
            inputBorderDestructive = red500,
            inputFill = black700,
            inputFillControl = white,

            // Logos
            logoBrand = white,
            logoBrandLight = white,
            logoInverse = white,

            // Accents
            colorAccentBluecorn = blueCorn600,
            colorAccentBlurple = blurple700,
            colorAccentPurple = purple500,
            colorAccentCoral = coral500,
            colorAccentYellow = yellow500,
            colorAccentTeal = teal500,
            colorAccentBlack = black900,
            colorAccentGrey = black100,
            colorAccentWhite = white,

            // Announcement
            fillAnnouncement = teal800,

            // GLP1
            glp1Protein = glp1PurpleLight,
            glp1Produce = glp1GreenLight,
            glp1Water = glp1BlueLight,
            glp1Activity = glp1OrangeLight,
            glp1Steps = glp1Purple2Light,
            glp1ProteinLight = glp1Purple,
            glp1WaterLight = glp1Blue,
            glp1ActivityLight = glp1Orange,
            glp1StepsLight = glp1Purple2,
            glp1ProduceLight = glp1Green,

            fillDataFats = teal500,
            fillDataCarbs = yellow500,
            fillDataProtein = purple500,
            fillRecommendationCard = black700,
            menopause = roseWater,
            menopauseTitle = roseChestnut,

            // Internal
            isLight = false,
        )
    }

    // Two sets are equal when they are the same object, or when the other is also a
    // BalanceDesignColors and every field, the private ones and isLight included, equals the
    // matching field here. Each check uses !=, which in Kotlin calls NamedColor's own equals. The
    // outcome for two separately built sets therefore depends on how NamedColor defines equality.
    // The first mismatch returns false at once; the order of checks affects only how soon that
    // happens, not the result.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: comparing a set with itself, for example light with light, returns
        // true without reading any field.
        if (this === other) return true
        // Null and every other type fail here, so equals(null) is false. The smart cast that
        // follows lets the checks read other's private fields, which Kotlin allows because they
        // belong to the same class.
        if (other !is BalanceDesignColors) return false

        // The checks follow constructor order, so this list can be matched line by line against
        // the parameter list and against hashCode. A new constructor parameter takes part in
        // equality only once a line for it is added here. Comparing light with dark, bgDark is
        // blueCorn700 against black900, so the method stops at this first check unless NamedColor
        // counts those two as equal.
        if (bgDark != other.bgDark) return false
        if (bgLight != other.bgLight) return false
        if (bgGrey != other.bgGrey) return false
        if (fillBrand != other.fillBrand) return false
        if (fillBrandLight != other.fillBrandLight) return false
        if (fillBrandLightActive != other.fillBrandLightActive) return false
        if (fillBrandExtraLight != other.fillBrandExtraLight) return false
        // The light set fills this from BlueCornTransparent(0.1f) and the dark set from black700,
        // so it is one of the tokens whose kind of value differs between modes.
        if (fillSecondaryActive != other.fillSecondaryActive) return false
        if (fillBrandDark != other.fillBrandDark) return false
        if (fillWhite != other.fillWhite) return false
        if (fillSheet != other.fillSheet) return false
        if (fillCard != other.fillCard) return false
        if (fillToast != other.fillToast) return false
        if (fillNav != other.fillNav) return false
        if (fillNavTab != other.fillNavTab) return false
        if (fillNavTabActive != other.fillNavTabActive) return false
        if (fillSpiralBg != other.fillSpiralBg) return false
        if (fillDayInRange != other.fillDayInRange) return false
        if (fillDaySelectedDark != other.fillDaySelectedDark) return false
        if (fillDaySelectedLight != other.fillDaySelectedLight) return false
        // fillDayDisabled is private and not an override, yet it is still compared. Two sets that
        // differ only in this value are unequal even though no public member shows the difference.
        // Both shipped sets use WhiteTransparent(0.2f) here.
        if (fillDayDisabled != other.fillDayDisabled) return false
        if (fillInactive != other.fillInactive) return false
        if (fillDestructive != other.fillDestructive) return false
        if (fillDestructiveActive != other.fillDestructiveActive) return false
        if (fillDestructiveBg != other.fillDestructiveBg) return false
        if (fillSuccess != other.fillSuccess) return false
        if (fillSuccessBg != other.fillSuccessBg) return false
        if (fillDisabled != other.fillDisabled) return false
        if (fillDisabledSecondary != other.fillDisabledSecondary) return false
        if (fillDisabledTertiary != other.fillDisabledTertiary) return false
        if (fillNotification != other.fillNotification) return false
        // fillNone is NamedColor.Transparent in both shipped sets, so between light and dark this
        // check never decides the result.
        if (fillNone != other.fillNone) return false
        if (fillOverlay != other.fillOverlay) return false
        if (fillOverlayLight != other.fillOverlayLight) return false
        if (fillDivider != other.fillDivider) return false
        if (fillDataViz != other.fillDataViz) return false
        if (fillAvatar != other.fillAvatar) return false
        // filliOSIndicator is another private field that still takes part in equality; it is
        // black900 in light and white in dark.
        if (filliOSIndicator != other.filliOSIndicator) return false
        if (textLight != other.textLight) return false
        if (textLightInverse != other.textLightInverse) return false
        if (textBlueCorn != other.textBlueCorn) return false
        if (textBlueCornInverse != other.textBlueCornInverse) return false
        if (textDark != other.textDark) return false
        if (textDarkInverse != other.textDarkInverse) return false
        if (textGrey != other.textGrey) return false
        if (textGreyInverse != other.textGreyInverse) return false
        // textBlackToWhite is one of the tokens that differ between the two sets (black900 against
        // white), so it would separate light from dark even if every earlier check matched.
        if (textBlackToWhite != other.textBlackToWhite) return false
        if (textLightEnabledInverse != other.textLightEnabledInverse) return false
        if (textPlaceholder != other.textPlaceholder) return false
        if (textDisabled != other.textDisabled) return false
        if (textDestructive != other.textDestructive) return false
        if (textLink != other.textLink) return false
        if (textLinkLight != other.textLinkLight) return false
        if (textLinkPressed != other.textLinkPressed) return false
        if (border != other.border) return false
        if (borderLight != other.borderLight) return false
        if (borderWhite != other.borderWhite) return false
        if (borderDisabled != other.borderDisabled) return false
        // borderDestructive is private, while inputBorderDestructive further down is an override.
        // Both are red500 in each set, yet each is checked on its own.
        if (borderDestructive != other.borderDestructive) return false
        if (borderDashed != other.borderDashed) return false
        if (iconDark != other.iconDark) return false
        if (iconDarkInverse != other.iconDarkInverse) return false
        if (iconLight != other.iconLight) return false
        if (iconLightInverse != other.iconLightInverse) return false
        if (iconGreyInverse != other.iconGreyInverse) return false
        // iconDestructive is private and red500 in both sets. The override iconDestructiveInverse
        // on the next line is red500 in light and red300 in dark.
        if (iconDestructive != other.iconDestructive) return false
        if (iconDestructiveInverse != other.iconDestructiveInverse) return false
        if (iconBlueCorn != other.iconBlueCorn) return false
        if (iconBlueCornInverse != other.iconBlueCornInverse) return false
        if (iconDisabled != other.iconDisabled) return false
        if (inputBorder != other.inputBorder) return false
        if (inputBorderActive != other.inputBorderActive) return false
        if (inputBorderDisabled != other.inputBorderDisabled) return false
        if (inputBorderDestructive != other.inputBorderDestructive) return false
        if (inputFill != other.inputFill) return false
        if (inputFillControl != other.inputFillControl) return false
        // logoBrand is blueCorn600 in light and white in dark. In the dark set all three logo
        // tokens are white.
        if (logoBrand != other.logoBrand) return false
        if (logoBrandLight != other.logoBrandLight) return false
        if (logoInverse != other.logoInverse) return false
        if (colorAccentBluecorn != other.colorAccentBluecorn) return false
        if (colorAccentBlurple != other.colorAccentBlurple) return false
        if (colorAccentPurple != other.colorAccentPurple) return false
        if (colorAccentCoral != other.colorAccentCoral) return false
        if (colorAccentYellow != other.colorAccentYellow) return false
        if (colorAccentTeal != other.colorAccentTeal) return false
        if (colorAccentBlack != other.colorAccentBlack) return false
        // colorAccentGrey and colorAccentWhite are private and hold black100 and white in both
        // shipped sets, like every accent token.
        if (colorAccentGrey != other.colorAccentGrey) return false
        if (colorAccentWhite != other.colorAccentWhite) return false
        if (fillAnnouncement != other.fillAnnouncement) return false
        // Between light and dark each GLP1 check differs, because the dark set swaps each base
        // color with its Light form.
        if (glp1Protein != other.glp1Protein) return false
        if (glp1Produce != other.glp1Produce) return false
        if (glp1Water != other.glp1Water) return false
        // glp1Activity, glp1Steps and their Light forms are private. They follow the same swap as
        // the public GLP1 tokens, so each differs between the two sets.
        if (glp1Activity != other.glp1Activity) return false
        if (glp1Steps != other.glp1Steps) return false
        if (glp1ProteinLight != other.glp1ProteinLight) return false
        if (glp1WaterLight != other.glp1WaterLight) return false
        if (glp1ActivityLight != other.glp1ActivityLight) return false
        if (glp1StepsLight != other.glp1StepsLight) return false
        if (glp1ProduceLight != other.glp1ProduceLight) return false
        // The three private fillData tokens hold teal500, yellow500 and purple500 in both sets, so
        // they only matter for sets built outside the companion.
        if (fillDataFats != other.fillDataFats) return false
        if (fillDataCarbs != other.fillDataCarbs) return false
        if (fillDataProtein != other.fillDataProtein) return false
        // fillRecommendationCard is iceBlue300 in light and black700 in dark.
        if (fillRecommendationCard != other.fillRecommendationCard) return false
        if (menopause != other.menopause) return false
        // menopauseTitle is private and roseChestnut in both sets.
        if (menopauseTitle != other.menopauseTitle) return false

        // isLight is checked last, after all colors. Two sets whose colors all match are still
        // unequal if one was built with true and the other with false.
        if (isLight != other.isLight) return false
        // Reaching this line means no field differed, so the sets count as equal.
        return true
    }

    // Builds the hash with the usual 31-multiplier scheme. It starts from the first field's hash,
    // and for each later field it multiplies the running value by 31 and adds that field's hash.
    // It reads exactly the fields equals reads, so equal sets give equal hashes, as the
    // equals/hashCode contract requires. A field may be left out of the hash without breaking that
    // contract, but a field that is hashed and not compared in equals would break it.
    override fun hashCode(): Int {
        // The hash is seeded with bgDark's hash instead of a constant, so every later step has the
        // same form, 31 * result + hash.
        var result = bgDark.hashCode()
        // For example, if bgDark hashed to 2 and bgLight to 5, result becomes 31 * 2 + 5 = 67, and
        // the next step gives 31 * 67 plus bgGrey's hash. Because each step multiplies by 31, the
        // order of fields matters to the result. Int arithmetic wraps around without error once
        // the value passes Int.MAX_VALUE, so the final hash may be negative.
        result = 31 * result + bgLight.hashCode()
        result = 31 * result + bgGrey.hashCode()
        result = 31 * result + fillBrand.hashCode()
        result = 31 * result + fillBrandLight.hashCode()
        result = 31 * result + fillBrandLightActive.hashCode()
        result = 31 * result + fillBrandExtraLight.hashCode()
        result = 31 * result + fillSecondaryActive.hashCode()
        result = 31 * result + fillBrandDark.hashCode()
        result = 31 * result + fillWhite.hashCode()
        result = 31 * result + fillSheet.hashCode()
        result = 31 * result + fillCard.hashCode()
        result = 31 * result + fillToast.hashCode()
        result = 31 * result + fillNav.hashCode()
        result = 31 * result + fillNavTab.hashCode()
        result = 31 * result + fillNavTabActive.hashCode()
        result = 31 * result + fillSpiralBg.hashCode()
        result = 31 * result + fillDayInRange.hashCode()
        result = 31 * result + fillDaySelectedDark.hashCode()
        result = 31 * result + fillDaySelectedLight.hashCode()
        // The private fillDayDisabled is hashed as well, matching its check in equals.
        result = 31 * result + fillDayDisabled.hashCode()
        result = 31 * result + fillInactive.hashCode()
        result = 31 * result + fillDestructive.hashCode()
        result = 31 * result + fillDestructiveActive.hashCode()
        result = 31 * result + fillDestructiveBg.hashCode()
        result = 31 * result + fillSuccess.hashCode()
        result = 31 * result + fillSuccessBg.hashCode()
        result = 31 * result + fillDisabled.hashCode()
        result = 31 * result + fillDisabledSecondary.hashCode()
        result = 31 * result + fillDisabledTertiary.hashCode()
        result = 31 * result + fillNotification.hashCode()
        // fillNone's hash is the same term in both shipped sets, since both use
        // NamedColor.Transparent.
        result = 31 * result + fillNone.hashCode()
        result = 31 * result + fillOverlay.hashCode()
        result = 31 * result + fillOverlayLight.hashCode()
        result = 31 * result + fillDivider.hashCode()
        result = 31 * result + fillDataViz.hashCode()
        result = 31 * result + fillAvatar.hashCode()
        // filliOSIndicator is hashed at the same position it has in equals and in the constructor.
        result = 31 * result + filliOSIndicator.hashCode()
        result = 31 * result + textLight.hashCode()
        result = 31 * result + textLightInverse.hashCode()
        result = 31 * result + textBlueCorn.hashCode()
        result = 31 * result + textBlueCornInverse.hashCode()
        result = 31 * result + textDark.hashCode()
        result = 31 * result + textDarkInverse.hashCode()
        result = 31 * result + textGrey.hashCode()
        result = 31 * result + textGreyInverse.hashCode()
        result = 31 * result + textBlackToWhite.hashCode()
        result = 31 * result + textLightEnabledInverse.hashCode()
        result = 31 * result + textPlaceholder.hashCode()
        result = 31 * result + textDisabled.hashCode()
        result = 31 * result + textDestructive.hashCode()
        result = 31 * result + textLink.hashCode()
        result = 31 * result + textLinkLight.hashCode()
        result = 31 * result + textLinkPressed.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + borderLight.hashCode()
        result = 31 * result + borderWhite.hashCode()
        result = 31 * result + borderDisabled.hashCode()
        result = 31 * result + borderDestructive.hashCode()
        result = 31 * result + borderDashed.hashCode()
        result = 31 * result + iconDark.hashCode()
        result = 31 * result + iconDarkInverse.hashCode()
        result = 31 * result + iconLight.hashCode()
        result = 31 * result + iconLightInverse.hashCode()
        result = 31 * result + iconGreyInverse.hashCode()
        result = 31 * result + iconDestructive.hashCode()
        result = 31 * result + iconDestructiveInverse.hashCode()
        result = 31 * result + iconBlueCorn.hashCode()
        result = 31 * result + iconBlueCornInverse.hashCode()
        result = 31 * result + iconDisabled.hashCode()
        result = 31 * result + inputBorder.hashCode()
        result = 31 * result + inputBorderActive.hashCode()
        result = 31 * result + inputBorderDisabled.hashCode()
        result = 31 * result + inputBorderDestructive.hashCode()
        result = 31 * result + inputFill.hashCode()
        result = 31 * result + inputFillControl.hashCode()
        result = 31 * result + logoBrand.hashCode()
        result = 31 * result + logoBrandLight.hashCode()
        result = 31 * result + logoInverse.hashCode()
        result = 31 * result + colorAccentBluecorn.hashCode()
        result = 31 * result + colorAccentBlurple.hashCode()
        result = 31 * result + colorAccentPurple.hashCode()
        result = 31 * result + colorAccentCoral.hashCode()
        result = 31 * result + colorAccentYellow.hashCode()
        result = 31 * result + colorAccentTeal.hashCode()
        result = 31 * result + colorAccentBlack.hashCode()
        result = 31 * result + colorAccentGrey.hashCode()
        result = 31 * result + colorAccentWhite.hashCode()
        // fillAnnouncement is teal800 in both sets, so this term is the same for light and dark.
        result = 31 * result + fillAnnouncement.hashCode()
        result = 31 * result + glp1Protein.hashCode()
        result = 31 * result + glp1Produce.hashCode()
        result = 31 * result + glp1Water.hashCode()
        result = 31 * result + glp1Activity.hashCode()
        result = 31 * result + glp1Steps.hashCode()
        result = 31 * result + glp1ProteinLight.hashCode()
        result = 31 * result + glp1WaterLight.hashCode()
        result = 31 * result + glp1ActivityLight.hashCode()
        result = 31 * result + glp1StepsLight.hashCode()
        result = 31 * result + glp1ProduceLight.hashCode()
        result = 31 * result + fillDataFats.hashCode()
        result = 31 * result + fillDataCarbs.hashCode()
        result = 31 * result + fillDataProtein.hashCode()
        result = 31 * result + fillRecommendationCard.hashCode()
        result = 31 * result + menopause.hashCode()
        result = 31 * result + menopauseTitle.hashCode()
        // On the JVM, Boolean's hash is 1231 for true and 1237 for false, so the last term adds
        // 1231 for light and 1237 for dark.
        result = 31 * result + isLight.hashCode()
        // The value comes from every field, so any field that differs in hash changes the result
        // in most cases.
        return result
    }

    // Text form listing every field as name=value in constructor order, private ones included.
    // Each color is rendered by NamedColor's own toString.
    override fun toString(): String {
        // One string template, where each $name inserts that field's toString. The string is
        // written by hand, so a renamed or added parameter appears here only once this line is
        // edited too.
        return "BalanceDesignColors(bgDark=$bgDark, bgLight=$bgLight, bgGrey=$bgGrey, fillBrand=$fillBrand, fillBrandLight=$fillBrandLight, fillBrandLightActive=$fillBrandLightActive, fillBrandExtraLight=$fillBrandExtraLight, fillSecondaryActive=$fillSecondaryActive, fillBrandDark=$fillBrandDark, fillWhite=$fillWhite, fillSheet=$fillSheet, fillCard=$fillCard, fillToast=$fillToast, fillNav=$fillNav, fillNavTab=$fillNavTab, fillNavTabActive=$fillNavTabActive, fillSpiralBg=$fillSpiralBg, fillDayInRange=$fillDayInRange, fillDaySelectedDark=$fillDaySelectedDark, fillDaySelectedLight=$fillDaySelectedLight, fillDayDisabled=$fillDayDisabled, fillInactive=$fillInactive, fillDestructive=$fillDestructive, fillDestructiveActive=$fillDestructiveActive, fillDestructiveBg=$fillDestructiveBg, fillSuccess=$fillSuccess, fillSuccessBg=$fillSuccessBg, fillDisabled=$fillDisabled, fillDisabledSecondary=$fillDisabledSecondary, fillDisabledTertiary=$fillDisabledTertiary, fillNotification=$fillNotification, fillNone=$fillNone, fillOverlay=$fillOverlay, fillOverlayLight=$fillOverlayLight, fillDivider=$fillDivider, fillDataViz=$fillDataViz, fillAvatar=$fillAvatar, filliOSIndicator=$filliOSIndicator, textLight=$textLight, textLightInverse=$textLightInverse, textBlueCorn=$textBlueCorn, textBlueCornInverse=$textBlueCornInverse, textDark=$textDark, textDarkInverse=$textDarkInverse, textGrey=$textGrey, textGreyInverse=$textGreyInverse, textBlackToWhite=$textBlackToWhite, textLightEnabledInverse=$textLightEnabledInverse, textPlaceholder=$textPlaceholder, textDisabled=$textDisabled, textDestructive=$textDestructive, textLink=$textLink, textLinkLight=$textLinkLight, textLinkPressed=$textLinkPressed, border=$border, borderLight=$borderLight, borderWhite=$borderWhite, borderDisabled=$borderDisabled, borderDestructive=$borderDestructive, borderDashed=$borderDashed, iconDark=$iconDark, iconDarkInverse=$iconDarkInverse, iconLight=$iconLight, iconLightInverse=$iconLightInverse, iconGreyInverse=$iconGreyInverse, iconDestructive=$iconDestructive, iconDestructiveInverse=$iconDestructiveInverse, iconBlueCorn=$iconBlueCorn, iconBlueCornInverse=$iconBlueCornInverse, iconDisabled=$iconDisabled, inputBorder=$inputBorder, inputBorderActive=$inputBorderActive, inputBorderDisabled=$inputBorderDisabled, inputBorderDestructive=$inputBorderDestructive, inputFill=$inputFill, inputFillControl=$inputFillControl, logoBrand=$logoBrand, logoBrandLight=$logoBrandLight, logoInverse=$logoInverse, colorAccentBluecorn=$colorAccentBluecorn, colorAccentBlurple=$colorAccentBlurple, colorAccentPurple=$colorAccentPurple, colorAccentCoral=$colorAccentCoral, colorAccentYellow=$colorAccentYellow, colorAccentTeal=$colorAccentTeal, colorAccentBlack=$colorAccentBlack, colorAccentGrey=$colorAccentGrey, colorAccentWhite=$colorAccentWhite, fillAnnouncement=$fillAnnouncement, glp1Protein=$glp1Protein, glp1Produce=$glp1Produce, glp1Water=$glp1Water, glp1Activity=$glp1Activity, glp1Steps=$glp1Steps, glp1ProteinLight=$glp1ProteinLight, glp1WaterLight=$glp1WaterLight, glp1ActivityLight=$glp1ActivityLight, glp1StepsLight=$glp1StepsLight, glp1ProduceLight=$glp1ProduceLight, fillDataFats=$fillDataFats, fillDataCarbs=$fillDataCarbs, fillDataProtein=$fillDataProtein, fillRecommendationCard=$fillRecommendationCard, menopause=$menopause, menopauseTitle=$menopauseTitle, isLight=$isLight)"
    }

}
