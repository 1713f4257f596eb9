/*
 * Wraps an activity progress model as one lazy-list entry: the instance holds the model, a Uri
 * click callback and analytics, and its invoke draws BdsActivityProgress with fixed padding and a
 * test tag. Values are passed through unchanged; the drawn component decides when the Uri callback
 * fires.
 */
package com.belvarex.trends.ui

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.activityprogress.ActivityProgressSectionUiModel
import com.belvarex.trends.ui.activityprogress.bdsactivityprogress.BdsActivityProgress

/**
 * The constructor holds everything the entry needs, so the list builder only chooses which entries
 * to show.
 */
internal class ActivityProgressItem(
    private val activityProgress: ActivityProgressSectionUiModel,
    private val onActivityProgressClicked: (Uri) -> Unit,
    private val trendsAnalytics: TrendsAnalytics
) {
    /**
     * Because this extends LazyItemScope, it is called as item() inside a lazy list item block,
     * where that scope is the implicit receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        BdsActivityProgress(
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen)
                .testTag("ACTIVITY_PROGRESS_SECTION_TAG"),
            activityProgress = activityProgress,
            onClick = onActivityProgressClicked,
            analytics = trendsAnalytics
        )
    }
}
