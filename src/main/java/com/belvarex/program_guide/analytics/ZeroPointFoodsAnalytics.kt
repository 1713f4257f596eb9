/*
 * Extends ProgramGuideAnalytics with the single view-or-change Zpf action.
 */
package com.belvarex.program_guide.analytics

interface ZeroPointFoodsAnalytics : ProgramGuideAnalytics {
    fun trackViewOrChangeZpfAction()
}
