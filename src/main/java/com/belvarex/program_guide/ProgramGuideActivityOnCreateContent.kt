package com.belvarex.program_guide

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

// Themed root content of the program guide.
@Composable
internal fun ProgramGuideActivityOnCreateContent(activity: ProgramGuideActivity) {
    // Applies the app theme before any guide content is drawn.
    WWTheme {
        ProgramGuideActivityOnCreateAnalyticsContent(activity = activity)
    }
}
