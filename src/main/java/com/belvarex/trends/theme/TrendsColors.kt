/*
 * Defines the color palette for the trends screens as a data class with one Color per UI element,
 * and builds light and dark instances of it from the legacy WWColors palettes plus a few fixed
 * colors. The data class implements an interface that exposes only four of its colors, so code
 * typed against the interface reaches nothing else without a cast. Both palettes are composable
 * getters, not stored values, so each read constructs a new Colors during composition. Because it
 * is a data class, two reads of the same palette with unchanged WWColors values compare equal.
 */
package com.belvarex.trends.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.legacy.WWColors

/**
 * Only these four colors are reachable through this type, which is what the WWTheme.trendsColors
 * extension returns.
 */
interface TrendsColors {
    val progressRingInfoCloseTint: Color
    val activityProgressIndicatorBackground: Color
    val cardWeekdayColor: Color
    /**
     * Light mode uses Color.White here while dark mode uses Color.Transparent, so in dark mode
     * whatever is drawn behind the icon shows through.
     */
    val progressIconBackground: Color

    /**
     * Every parameter is required and has no default, so a new color must be added to both the
     * light and dark builders below or neither will compile. The generated copy lets a caller
     * override a single color and keep the rest.
     */
    data class Colors(
        val cardBackground: Color,
        val bannerBackgroundColor: Color,
        val bannerTextColor: Color,
        val bannerCloseTintColor: Color,
        val textPrimary: Color,
        val textSecondary: Color,
        val trendsCta: Color,
        val weekSelectorChevron: Color,
        val weekSelectorChevronDisabled: Color,
        val progressGradientStart: Color,
        val progressGradientEnd: Color,
        val progressRingBackground: Color,
        val progressRingIconTint: Color,
        override val progressRingInfoCloseTint: Color,
        val trendsDaysAchievedText: Color,
        override val activityProgressIndicatorBackground: Color,
        val activityLastWeekProgressIndicatorForeground: Color,
        val activityProgressBodyTextColor: Color,
        val weightGraphBubbleText: Color,
        val weightGraphLabelText: Color,
        val trendsDividerColor: Color,
        override val cardWeekdayColor: Color,
        val pointsBudgetInZoneColor: Color,
        val pointsBudgetOutOfZoneColor: Color,
        val infoIconColor: Color,
        val learnMoreTextColor: Color,
        val backIconColor: Color,
        override val progressIconBackground: Color,
    ) : TrendsColors {
        companion object {
            val light: Colors
                @Composable get() = Colors(
                    cardBackground = WWColors.light.ww500,
                    bannerBackgroundColor = WWColors.light.ww200,
                    bannerTextColor = WWColors.light.ww500,
                    bannerCloseTintColor = WWColors.light.ww500,

                    textPrimary = WWColors.light.ww000,
                    textSecondary = WWColors.light.ww000,
                    trendsCta = WWColors.light.ww110,

                    weekSelectorChevron = WWColors.light.ww100,
                    weekSelectorChevronDisabled = WWColors.light.ww530,

                    progressGradientStart = WWColors.light.ww100,
                    progressGradientEnd = WWColors.light.ww110,
                    progressRingBackground = WWColors.light.ww050,
                    progressRingIconTint = WWColors.light.ww560,
                    progressRingInfoCloseTint = WWColors.light.ww100,

                    trendsDaysAchievedText = WWColors.light.ww560,

                    activityProgressIndicatorBackground = WWColors.light.ww520,

                    weightGraphBubbleText = WWColors.light.ww500,
                    weightGraphLabelText = WWColors.light.ww560,

                    trendsDividerColor = WWColors.light.ww050,

                    activityLastWeekProgressIndicatorForeground = WWColors.light.ww11060,
                    activityProgressBodyTextColor = WWColors.light.ww560,

                    cardWeekdayColor = WWColors.light.ww540,

                    pointsBudgetInZoneColor = WWColors.light.ww100,
                    pointsBudgetOutOfZoneColor = WWColors.light.ww530,

                    infoIconColor = WWColors.light.ww540,

                    learnMoreTextColor = WWColors.light.ww110,

                    backIconColor = WWColors.light.ww100,

                    progressIconBackground = Color.White,
                )

            /**
             * The dark palette draws mostly on WWColors.dark, but bannerTextColor still comes from
             * WWColors.light.ww500. The last-week indicator foreground is ww11060 with its alpha
             * set to 0.6 by copy, which replaces the alpha rather than scaling it, whereas the
             * light palette uses ww11060 unchanged.
             */
            val dark: Colors
                @Composable
                get() = Colors(
                    cardBackground = WWColors.dark.ww510,
                    bannerBackgroundColor = WWColors.dark.ww510,
                    bannerTextColor = WWColors.light.ww500,
                    bannerCloseTintColor = WWColors.dark.ww540,

                    textPrimary = Color.White,
                    textSecondary = WWColors.dark.ww540,
                    trendsCta = WWColors.dark.ww120,

                    weekSelectorChevron = WWColors.dark.ww120,
                    weekSelectorChevronDisabled = WWColors.dark.ww530,

                    progressGradientStart = WWColors.dark.ww110,
                    progressGradientEnd = WWColors.dark.ww120,
                    progressRingBackground = WWColors.dark.ww530,
                    progressRingIconTint = Color.White,
                    progressRingInfoCloseTint = WWColors.dark.ww120,

                    trendsDaysAchievedText = Color.White,

                    activityProgressIndicatorBackground = WWColors.dark.ww530,

                    weightGraphBubbleText = WWColors.dark.ww000,
                    weightGraphLabelText = WWColors.dark.ww000,

                    trendsDividerColor = WWColors.dark.ww530,

                    activityLastWeekProgressIndicatorForeground = WWColors.dark.ww11060.copy(alpha = 0.6f),
                    activityProgressBodyTextColor = WWColors.dark.ww540,

                    cardWeekdayColor = WWColors.dark.ww560,

                    pointsBudgetInZoneColor = WWColors.dark.ww120,
                    pointsBudgetOutOfZoneColor = WWColors.dark.ww560,

                    infoIconColor = WWColors.dark.ww560,

                    learnMoreTextColor = WWColors.dark.ww120,

                    backIconColor = WWColors.dark.ww120,
                    progressIconBackground = Color.Transparent,
                )
        }
    }
}
