/*
 * Gets the app component through the activity's application and takes analytics from it. It then
 * places ProgramGuideScreen inside that analytics screen block, so the screen is reported under
 * ProgramGuideAnalytics.screenName.
 */
package com.belvarex.program_guide

import androidx.compose.runtime.Composable
import com.belvarex.analytics.screen
import com.belvarex.foundation.getAppComponent
import com.belvarex.program_guide.analytics.ProgramGuideAnalytics
import com.belvarex.program_guide.ui.screen.ProgramGuideScreen

// Shows the program guide screen wrapped in screen analytics tracking.
@Composable
internal fun ProgramGuideActivityOnCreateAnalyticsContent(activity: ProgramGuideActivity) {
    activity.application
        .getAppComponent()
        .analytics()
        .screen(ProgramGuideAnalytics.screenName) {
            ProgramGuideScreen()
        }
}
