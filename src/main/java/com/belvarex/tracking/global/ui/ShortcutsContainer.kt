/*
 * Shows a horizontal row of shortcut buttons, one for each tracking pillar in the given status
 * map, ordered by each pillar type's sort position. Tapping a button resolves that pillar's
 * deeplink from a string resource, routes to it through the context, and then logs a
 * "track_pillar_tap" analytics event tagged with the pillar name. The analytics screen data is
 * read from the composition local when the composable runs.
 */
package com.belvarex.tracking.global.ui

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.TrackingStatus
import com.belvarex.tracking.global.ui.analytics.GlobalTrackingAnalytics
import kotlin.collections.mapOf

@Composable
internal fun ShortcutsContainer(
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    trackingPillarStatus: Map<TrackingPillar.Type, TrackingStatus>
) {
    val screenData = LocalAnalyticsScreenData.current
    // The sort is recomputed only when the status map instance changes. Types are compared only by
    // sortPosition, so two types with the same sortPosition count as one key and produce a single
    // button.
    val trackingPillars = remember(trackingPillarStatus) {
        trackingPillarStatus
            .toSortedMap(compareBy { it.sortPosition })
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Spacing24.dimen)
            .testTag("row_shortcut_test_tag"),
        contentPadding = PaddingValues(horizontal = Spacing12.dimen),
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen)
    ) {
        // Each entry becomes its own lazy item, so buttons appear in ascending sortPosition order,
        // for example 1, 2, 3 from left to right.
        trackingPillars.forEach { (type: TrackingPillar.Type, status: TrackingStatus) ->
            item {
                // In the click handler, navigation runs before the analytics call, and the event
                // carries only the enum name of the type.
                ShortcutButton(
                    type = type,
                    status = status,
                    onClick = {
                        context.routeToScreen(
                            Uri.parse(context.getString(type.shortcutDeeplink()))
                        )
                        GlobalTrackingAnalytics.trackTrackingCenter(
                            context,
                            screenData,
                            "track_pillar_tap",
                            mapOf(
                                "pillar" to type.name
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * The when has no else branch, so adding a new pillar type will not compile until it is given a
 * deeplink resource here.
 */
@StringRes
private fun TrackingPillar.Type.shortcutDeeplink() = when (this) {
    TrackingPillar.Type.ACTIVITY -> R.string.deeplink_search_activity_bottom_sheet
    TrackingPillar.Type.FOOD -> R.string.deeplink_searchtracking
    TrackingPillar.Type.WATER -> R.string.deeplink_water_tracker_bds
    TrackingPillar.Type.WEIGHT -> R.string.deeplink_track_weight_global_tracking
    TrackingPillar.Type.GLUCOSE -> R.string.deeplink_track_glucose
}
