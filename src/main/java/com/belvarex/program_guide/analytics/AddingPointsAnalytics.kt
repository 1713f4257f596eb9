/*
 * Declares no members beyond ProgramGuideAnalytics, so implementers supply only analyticsScreen.
 */
package com.belvarex.program_guide.analytics

interface AddingPointsAnalytics : ProgramGuideAnalytics
