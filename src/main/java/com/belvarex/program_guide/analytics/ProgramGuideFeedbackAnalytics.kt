/*
 * Adds thumbs-up and thumbs-down rating events to ProgramGuideAnalytics.
 */
package com.belvarex.program_guide.analytics

interface ProgramGuideFeedbackAnalytics : ProgramGuideAnalytics {
    fun trackThumbsUpRating()
    fun trackThumbsDownRating()
}
