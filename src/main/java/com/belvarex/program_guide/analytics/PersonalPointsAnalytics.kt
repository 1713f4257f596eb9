/*
 * Extends ProgramGuideAnalytics with one action for the personal points learn-more tap.
 */
package com.belvarex.program_guide.analytics

interface PersonalPointsAnalytics : ProgramGuideAnalytics {
    fun trackPersonalPointsLearnMoreAction()
}
