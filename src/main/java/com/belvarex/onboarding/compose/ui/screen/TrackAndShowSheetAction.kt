package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.compose.analytics.ProfileCreationTemplateAnalytics
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.attributeToAnalyticsMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action that tracks an info action and shows the modal bottom sheet.
 *
 * @property context The Android context used to access application resources.
 * @property answerAttribute The profile answer association attribute for tracking.
 * @property scope The coroutine scope in which to launch showing the bottom sheet.
 * @property sheetState The state of the modal bottom sheet.
 */
private class TrackAndShowSheetAction(
    private val context: Context,
    private val answerAttribute: ProfileAnswerAssociationAttribute,
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : Function0<Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke() {
        // The analytics instance is looked up on every invoke rather than held as a field, so the
        // action stores only the context.
        val analytics = context.getAppComponent().analytics()
        // Attributes missing from attributeToAnalyticsMap fall back to the generic screen
        // placement, so tracking always sends a non-null placement.
        val impressionPlacement = attributeToAnalyticsMap[answerAttribute]
            ?: "onboarding_profile_creation_screen"
        ProfileCreationTemplateAnalytics.trackInfoAction(
            analytics, impressionPlacement
        )
        // Tracking runs synchronously before the launch, so the event is recorded even if the
        // scope is cancelled before the sheet finishes showing.
        scope.launch { showSheet(sheetState) }
    }
}
