/*
 * Holds the named colors the journey screens draw with, as one immutable value per theme. The two
 * presets in the companion object fill every slot from the legacy WWColors light or dark palette
 * or from fixed Compose colors, and set isLight to match. A caller picks a preset, reads the named
 * fields directly, and reads material when it needs a Material Colors object. That object is
 * derived from isLight alone, so none of the named colors reach it.
 */
package com.belvarex.journey.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.legacy.WWColors

/**
 * As a data class, equals, hashCode and copy cover every constructor field including isLight, but
 * not material, which is declared in the class body. A copy with changed colors keeps the source's
 * isLight unless that is passed too, and its material follows that flag, not the new colors.
 */
data class MyJourneyColors(
    val tabsBackgroundColor: Color,
    val selectedTabColor: Color,
    val unselectedTabColor: Color,

    val challengeName: Color,
    val challengeCategory: Color,
    val challengeHeaderText: Color,
    val challengesSubHeader: Color,
    val challengesParticipants: Color,
    val challengeHeaderBackground: Color,

    val challengeCategoryJoined: Color,
    val challengeTitleJoined: Color,
    val challengeTrackedDaysJoined: Color,
    val challengeCardDivider: Color,
    val challengeDescription: Color,
    val challengeCardColor : Color,
    val challengeTagText: Color,
    val joinChallengeBg: Color,

    val challengesBg: Color,


    val progressBg: Color,
    val progressGradientStartColor: Color,
    val progressGradientEndColor: Color,
    val remainingColors: Color,

    val hezSectionTitle: Color,
    val hezSectionSubTitle : Color,
    val hezNavIconColor: Color,
    val hezDayTitle: Color,
    val hezDayNumber : Color,

    val hezSelectedDayNumber : Color,
    val hezSelectedDaybg : Color,

    val achievementsBg: Color,
    val badgesTitle: Color,
    val viewAll: Color,

    val streakSectionBg: Color,

    val headerText: Color,
    val bodyText: Color,

    val abbBarBG : Color,




    val isLight: Boolean

) {
    /**
     * Both presets are built once, when the companion object is first initialised, and every
     * caller shares them; the fields are vals, so a variant has to come from copy.
     */
    companion object {
        /**
         * Light preset: isLight is true, so material resolves to lightColors. Several slots reuse
         * one palette entry. For example, selectedTabColor, challengeCategory,
         * challengeHeaderBackground, hezNavIconColor, hezSelectedDayNumber and hezSelectedDaybg
         * all take WWColors.light.ww100.
         */
        val light: MyJourneyColors = MyJourneyColors(
                isLight = true,

                //tabs
                tabsBackgroundColor = WWColors.light.ww570,
                selectedTabColor = WWColors.light.ww100,
                unselectedTabColor = WWColors.light.ww540,

                //Challenges
                challengeName = WWColors.light.ww000,
                challengeCategory = WWColors.light.ww100,
                challengeHeaderText = WWColors.light.ww000,
                challengesSubHeader = WWColors.light.ww560,
                challengesParticipants = WWColors.light.ww540,
                challengeHeaderBackground = WWColors.light.ww100,


                //join challenge
                challengeCategoryJoined = WWColors.light.ww120,
                challengeTitleJoined = WWColors.light.ww500,
                challengeTrackedDaysJoined = WWColors.light.ww000,
                challengeCardDivider = WWColors.light.ww520,

                challengeDescription = WWColors.light.ww000,
                challengeCardColor = Color.White,
                challengeTagText =Color(0xFF435569),
                joinChallengeBg = Color.White,





                challengesBg =Color.White,
                //Progress module
                progressBg = Color(0x1F000000),
                progressGradientStartColor = WWColors.light.ww120,
                progressGradientEndColor = WWColors.light.ww110,
                remainingColors = WWColors.light.ww540,




                //Hez Section
                hezSectionTitle = Color.Black,
                hezSectionSubTitle = Color.Black,
                hezNavIconColor = WWColors.light.ww100,
                hezDayTitle = Color.Black,
                hezDayNumber = WWColors.light.ww560,
                hezSelectedDayNumber = WWColors.light.ww100,
                hezSelectedDaybg = WWColors.light.ww100,


                //acheivement
                achievementsBg = Color.White,
                badgesTitle = Color.Black,
                viewAll = WWColors.light.ww110,

                //streak module
                streakSectionBg = Color.White,

                //shared -for text nad body
                headerText =  Color.Black,
                bodyText = Color.Black,

                abbBarBG = Color.White,





            )

        /**
         * Dark preset, setting the same fields as the light one with isLight false, so material
         * resolves to darkColors. Five backgrounds (tabs, join card, challenges, streak section,
         * app bar) share WWColors.dark.ww510, so changing that palette entry shifts them together.
         */
        val dark: MyJourneyColors = MyJourneyColors(
                isLight = false,

                //tabs
                tabsBackgroundColor = WWColors.dark.ww510,
                selectedTabColor = WWColors.dark.ww120,
                unselectedTabColor = WWColors.dark.ww540,

                //Challenges
                challengeName = Color.White,
                challengeCategory = WWColors.dark.ww100,
                challengeHeaderText = Color.White,
                challengesSubHeader = WWColors.dark.ww560,
                challengesParticipants = WWColors.dark.ww540,
                challengeHeaderBackground = WWColors.dark.ww100,
                //join challenge
                challengeCategoryJoined = WWColors.dark.ww120,
                challengeTitleJoined = WWColors.light.ww500,
                challengeTrackedDaysJoined = Color.White,
                challengeCardDivider =  WWColors.dark.ww520,


                challengeDescription = Color.White,
                challengeCardColor = WWColors.dark.ww530,
                challengeTagText =Color.White,
                joinChallengeBg = WWColors.dark.ww510,

                challengesBg =WWColors.dark.ww510,

                //Progress module
                progressBg = Color(0x33FFFFFF),
                progressGradientStartColor = WWColors.dark.ww120,
                progressGradientEndColor = WWColors.dark.ww110,
                remainingColors = WWColors.dark.ww540,


                //Hez Section
                hezSectionTitle = Color.White,
                hezSectionSubTitle = WWColors.dark.ww540,
                hezNavIconColor = WWColors.dark.ww100,
                hezDayTitle = Color.White,
                hezDayNumber = WWColors.dark.ww540,
                hezSelectedDayNumber = WWColors.dark.ww100,
                hezSelectedDaybg = WWColors.dark.ww100,


                //acheivement
                achievementsBg = Color(0xFF252530),
                badgesTitle = Color.White,
                viewAll=WWColors.dark.ww120,
                // streak module
                streakSectionBg = WWColors.dark.ww510,

                //shared -for text nad body
                headerText= Color.White,
                bodyText = WWColors.dark.ww540,

                abbBarBG = WWColors.dark.ww510


            )

    }

    /**
     * Computed on first read and cached per instance, so each copy builds its own. The default
     * lazy mode synchronises that first read across threads. Only primary is overridden; every
     * other Material slot keeps the library's light or dark default.
     */
    val material: Colors by lazy {
        // isLight alone picks the builder. The light preset gets primary WWColors.light.ww100, and
        // the dark preset gets WWColors.dark.ww520, whatever the other fields hold.
        return@lazy if (isLight)
            lightColors(
                primary = WWColors.light.ww100)
        else
            darkColors(
                primary = WWColors.dark.ww520)
    }
}
