/*
 * Supplies the analytics screen name by combining the implementer's signup program with its screen
 * entry, where the program picks which of the screen's three name fields is used.
 */
package com.belvarex.onboarding.zpfassessment.analytics

import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.auth.user.model.SignupProgramType

interface HasZpfAnalytics : HasAnalytics {
    val currentSlug: SignupProgramType
    val screen: ZpfAnalyticScreen

    /**
     * A program outside the five listed throws UnknownZpfSlugException, and a null field throws
     * MissingZpfScreenNameException; for example, Intro under FP_2022 has no onboarding name, so
     * it throws.
     */
    override val screenName
        get() =
            ScreenName(
                when (currentSlug) {
                    SignupProgramType.FP_2022 -> screen.onBoardingName
                    SignupProgramType.FOOD_2022_CURRENT -> screen.transitionName
                    SignupProgramType.FOOD_2022_SWITCH -> screen.switchingName
                    SignupProgramType.FOOD_2022_V3_DIABETES -> screen.onBoardingName
                    SignupProgramType.FOOD_2022_V3 -> screen.onBoardingName
                    else -> throw UnknownZpfSlugException()
                } ?: throw MissingZpfScreenNameException(
                    screen::class.java.simpleName,
                    currentSlug
                )
            )
}
