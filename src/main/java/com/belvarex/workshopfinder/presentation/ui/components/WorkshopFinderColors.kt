/*
 * Defines a colour palette. An interface names each colour role, the Colors data class implements
 * it, and its companion builds a light and a dark instance from WWColors tokens plus a few fixed
 * Color values. The WWTheme extension property picks between them with isSystemInDarkTheme, so
 * composables read roles as WWTheme.workshopFinderColors.someRole and follow the system setting.
 * Nothing is cached: each read runs a getter that constructs a fresh Colors, which as a data class
 * compares equal to any other built from the same values.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

val WWTheme.workshopFinderColors: WorkshopFinderColors
    @Composable
    get() = if (isSystemInDarkTheme()) WorkshopFinderColors.Colors.dark else WorkshopFinderColors.Colors.light

/**
 * Adding a role means adding it here, as an override parameter of Colors, and as a named argument
 * in both light and dark. The constructor has no defaults, so leaving it out of either builder
 * fails to compile.
 */
interface WorkshopFinderColors {
    val headerBgColor: Color
    val backArrowColor: Color
    val backgroundColor: Color
    val textFieldBackgroundColor: Color
    val textFieldTextColor: Color
    val arrowBackgroundColor: Color
    val arrowTintColor: Color
    val noCoachesMatchColor: Color
    val calenderTitleColor: Color
    val calenderSeeAllColor: Color
    val screenBackgroundColor: Color
    val calenderSelectedDayNumberColor: Color
    val calenderUnselectedDayNumberColor: Color
    val filterSectionItemColor: Color
    val selectedDayBg: Color
    val workshopTitleColor: Color
    val workshopDistanceColor: Color
    val rsvpCardBgColor: Color
    val rsvpTimeTextColor: Color
    val rsvpLeadByTextColor: Color
    val rsvpButtonTextColor: Color
    val rsvpButtonBgColor: Color
    val noWorkshopTextColor: Color
    val filterTitleTextColor: Color
    val noSelectedDayBg: Color
    val locationsDividerColor: Color
    val filterHeaderBgColor: Color
    val offeringFilterIconColor: Color
    /**
     * These three roles feed the empty-result view. They colour the title and plain subtitle span,
     * the column background, and the clickable subtitle phrase.
     */
    val emptyViewTextColor: Color
    val emptyViewBgColor: Color
    val emptyViewWorkshopTextColor: Color
    val itemWheelchairColor: Color
    val itemShoppingColor: Color
    val itemSpecialEventColor: Color
    val allLocationsDividerColor: Color

    /**
     * itemLocationColor and itemVirtualColor are private and not part of the interface, so nothing
     * outside the class can read them. As primary-constructor properties, they still count in
     * equals, hashCode, toString and copy.
     */
    data class Colors(
        override val headerBgColor: Color,
        override val backArrowColor: Color,
        override val backgroundColor: Color,
        override val textFieldBackgroundColor: Color,
        override val textFieldTextColor: Color,
        override val arrowBackgroundColor: Color,
        override val arrowTintColor: Color,
        override val noCoachesMatchColor: Color,
        override val calenderTitleColor: Color,
        override val calenderSeeAllColor: Color,
        override val screenBackgroundColor: Color,
        override val calenderSelectedDayNumberColor: Color,
        override val calenderUnselectedDayNumberColor: Color,
        override val filterSectionItemColor: Color,
        override val selectedDayBg: Color,
        override val workshopTitleColor: Color,
        override val workshopDistanceColor: Color,
        override val rsvpCardBgColor: Color,
        override val rsvpTimeTextColor: Color,
        override val rsvpLeadByTextColor: Color,
        override val rsvpButtonTextColor: Color,
        override val rsvpButtonBgColor: Color,
        override val noWorkshopTextColor: Color,
        override val filterTitleTextColor: Color,
        override val noSelectedDayBg: Color,
        override val locationsDividerColor: Color,
        override val filterHeaderBgColor: Color,
        override val offeringFilterIconColor: Color,
        override val emptyViewTextColor: Color,
        override val emptyViewBgColor: Color,
        override val emptyViewWorkshopTextColor: Color,
        private val itemLocationColor: Color,
        override val itemWheelchairColor: Color,
        private val itemVirtualColor: Color,
        override val itemShoppingColor: Color,
        override val itemSpecialEventColor: Color,
        override val allLocationsDividerColor: Color
    ) : WorkshopFinderColors {
        // Both palettes are getters, not stored values, so every access builds a new Colors; their
        // @Composable mark means they can only be read during composition.
        companion object {
            /**
             * The light set mixes WWColors.light tokens with fixed White, Black and one ARGB
             * literal. Six roles share ww110, so changing that token shifts all of them:
             * calenderSeeAllColor, selectedDayBg, workshopTitleColor, emptyViewWorkshopTextColor,
             * itemWheelchairColor and itemSpecialEventColor.
             */
            val light: Colors
                @Composable
                get() = Colors(
                    headerBgColor = WWColors.light.ww100,
                    backArrowColor = Color.White,
                    backgroundColor = WWColors.light.ww500,
                    textFieldBackgroundColor = Color.White,
                    textFieldTextColor = Color(0xFF444444),
                    arrowBackgroundColor = WWColors.light.ww100,
                    arrowTintColor = Color.White,
                    noCoachesMatchColor = WWColors.light.ww100,
                    calenderTitleColor = Color.Black,
                    calenderSeeAllColor = WWColors.light.ww110,
                    screenBackgroundColor = Color.White,
                    calenderSelectedDayNumberColor = WWColors.light.ww500,
                    calenderUnselectedDayNumberColor = WWColors.light.ww560,
                    filterSectionItemColor = WWColors.light.ww540,
                    selectedDayBg = WWColors.light.ww110,
                    workshopTitleColor = WWColors.light.ww110,
                    workshopDistanceColor = Color.Black,
                    rsvpCardBgColor = WWColors.light.ww510,
                    rsvpTimeTextColor = WWColors.light.ww000,
                    rsvpLeadByTextColor = WWColors.light.ww560,
                    rsvpButtonTextColor = WWColors.light.ww500,
                    rsvpButtonBgColor = WWColors.light.ww100,
                    noWorkshopTextColor = Color.Black,
                    filterTitleTextColor = Color.Black,
                    noSelectedDayBg = WWColors.light.ww500,
                    locationsDividerColor = WWColors.light.ww530,
                    filterHeaderBgColor = WWColors.light.ww520,
                    offeringFilterIconColor = Color.White,
                    emptyViewTextColor = WWColors.light.ww560,
                    emptyViewBgColor = WWColors.light.ww520,
                    emptyViewWorkshopTextColor = WWColors.light.ww110,
                    itemWheelchairColor = WWColors.light.ww110,
                    itemShoppingColor = WWColors.light.ww200,
                    itemLocationColor = WWColors.light.ww300,
                    itemVirtualColor = WWColors.light.ww100,
                    itemSpecialEventColor = WWColors.light.ww110,
                    allLocationsDividerColor = WWColors.light.ww530
                )

            /**
             * The dark set draws mostly from WWColors.dark, but five roles take WWColors.light
             * tokens, so editing those light tokens changes dark mode too. The five are
             * calenderSeeAllColor, selectedDayBg, workshopTitleColor, rsvpTimeTextColor and
             * itemWheelchairColor. The literal 0xFF525265 is used both as text field background
             * and as arrow tint.
             */
            val dark: Colors
                @Composable
                get() = Colors(
                    headerBgColor = WWColors.dark.ww510,
                    backArrowColor = WWColors.dark.ww120,
                    backgroundColor = WWColors.dark.ww520,
                    textFieldBackgroundColor = Color(0xFF525265),
                    textFieldTextColor = WWColors.dark.ww540,
                    arrowBackgroundColor = WWColors.dark.ww120,
                    arrowTintColor = Color(0xFF525265),
                    noCoachesMatchColor = WWColors.dark.ww120,
                    calenderTitleColor = Color.White,
                    calenderSeeAllColor = WWColors.light.ww120,
                    screenBackgroundColor = WWColors.dark.ww520,
                    calenderSelectedDayNumberColor = WWColors.dark.ww520,
                    calenderUnselectedDayNumberColor = Color.White,
                    filterSectionItemColor = WWColors.dark.ww540,
                    selectedDayBg = WWColors.light.ww120,
                    workshopTitleColor = WWColors.light.ww120,
                    workshopDistanceColor = Color.White,
                    rsvpCardBgColor = WWColors.dark.ww510,
                    rsvpTimeTextColor = WWColors.light.ww500,
                    rsvpLeadByTextColor = WWColors.dark.ww540,
                    rsvpButtonTextColor = WWColors.dark.ww510,
                    rsvpButtonBgColor = WWColors.dark.ww120,
                    noWorkshopTextColor = WWColors.dark.ww540,
                    filterTitleTextColor = WWColors.dark.ww000,
                    noSelectedDayBg = WWColors.dark.ww530,
                    locationsDividerColor = WWColors.dark.ww540,
                    filterHeaderBgColor = WWColors.dark.ww520,
                    offeringFilterIconColor = Color.Black,
                    emptyViewTextColor = WWColors.dark.ww520,
                    emptyViewBgColor = WWColors.dark.ww540,
                    emptyViewWorkshopTextColor = WWColors.dark.ww100,
                    itemWheelchairColor = WWColors.light.ww120,
                    itemShoppingColor = WWColors.dark.ww200,
                    itemLocationColor = WWColors.dark.ww300,
                    itemVirtualColor = WWColors.dark.ww100,
                    itemSpecialEventColor = WWColors.dark.ww120,
                    allLocationsDividerColor = WWColors.dark.ww520
                )
        }
    }
}
