package com.belvarex.achievements.common.ui.theme

import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.legacy.WWColors

/**
 * Interface representing colors for the Achievements section of the app.
 */
interface AchievementsColors {

    /**
     * Background color for achievements.
     */
    val achievementBackgroundColor: Color

    /**
     * Color for the badge information title.
     */
    val badgeInfoTitle: Color

    /**
     * Description text color.
     */
    val descriptionColor: Color

    /**
     * Data class implementing [AchievementsColors] for light and dark themes.
     *
     * @property achievementBackgroundColor Background color for achievements.
     * @property badgeInfoTitle Color for the badge information title.
     * @property descriptionColor Description text color.
     */
    data class Colors(
        override val achievementBackgroundColor: Color,
        override val badgeInfoTitle: Color,
        override val descriptionColor: Color
    ) : AchievementsColors {

        /**
         * Both schemes deliberately swap palettes: the light scheme uses the dark palette for
         * badge titles and the dark scheme uses the light one, so titles contrast with the
         * background.
         */
        companion object {

            /**
             * Color scheme for light theme.
             */
            val light = Colors(
                achievementBackgroundColor = WWColors.light.ww500,
                badgeInfoTitle = WWColors.dark.ww500,
                descriptionColor = WWColors.light.ww560
            )

            /**
             * Color scheme for dark theme.
             */
            val dark = Colors(
                achievementBackgroundColor = WWColors.dark.ww500,
                badgeInfoTitle = WWColors.light.ww500,
                descriptionColor = WWColors.dark.ww540
            )
        }
    }
}
