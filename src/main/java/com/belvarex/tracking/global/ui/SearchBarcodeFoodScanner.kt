/*
 * Renders a full-width, horizontally padded food search bar. Each of its tap targets parses a
 * deep-link string resource into a Uri, passes it to routeToScreen, and reports a named tap event
 * to GlobalTrackingAnalytics with the current analytics screen data. The barcode button is always
 * present. The photo button is built only when isPlateIQEnabled is true; otherwise null is passed
 * as the right button. Both flags default to PhotoTrackingExperiment values read when the
 * composable runs, and callers can override them.
 */
package com.belvarex.tracking.global.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.icons.WWIcon.Tintable
import com.belvarex.designsystem.inputs.search.SearchButton
import com.belvarex.designsystem.inputs.search.SearchIconButtonModel
import com.belvarex.designsystem.inputs.search.SearchType
import com.belvarex.program.experiments.PhotoTrackingExperiment
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.tracking.global.ui.analytics.GlobalTrackingAnalytics
import kotlinx.coroutines.launch

/**
 * Food search bar with a barcode scanner button and, when photo capture is enabled,
 * a photo tracking button.
 */
@Composable
fun SearchBarcodeFoodScanner(
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    isPlateIQEnabled: Boolean = PhotoTrackingExperiment.isShowingPhotoCapture,
    shouldShowNewIcon: Boolean = PhotoTrackingExperiment.shouldShowNewIcon
) {
    // The scope is remembered across recompositions. Only the photo button uses it, launching its
    // routing and analytics calls as one coroutine.
    val coroutineScope = rememberCoroutineScope()
    // Screen data is read from the composition local once per composition. All three click lambdas
    // capture it, so every tap event carries the screen the bar was composed on.
    val trackingScreen = LocalAnalyticsScreenData.current

    // The same spacing value pads both the left and right sides of the bar.
    val spacingCompact = Spacing16.dimen

    Box(
        modifier = modifier
            .padding(horizontal = spacingCompact)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // Call order differs between targets: the search text and photo button route first and
        // then track, while the barcode button tracks first and then routes.
        SearchButton(
            text = stringResource(R.string.global_tracking_search_for_food),
            onClick = {
                context.routeToScreen(
                    Uri.parse(context.getString(R.string.deeplink_searchtracking))
                )

                GlobalTrackingAnalytics.trackTrackingCenter(
                    context = context,
                    screenData = trackingScreen,
                    name = "search_food_tap"
                )
            },
            leftIconButton = SearchIconButtonModel(
                icon = Tintable.barcode,
                contentDescription = stringResource(R.string.nav_barcode_scanner),
                onClick = {
                    GlobalTrackingAnalytics.trackTrackingCenter(
                        context = context,
                        screenData = trackingScreen,
                        name = "barcode_scan_tap"
                    )
                    context.routeToScreen(
                        Uri.parse(context.getString(R.string.deeplink_barcode_scanner))
                    )
                },
            ),
            rightIconButton = if (isPlateIQEnabled) SearchIconButtonModel(
                icon = if (shouldShowNewIcon) {
                    // This icon is used when shouldShowNewIcon is true; it only changes the icon,
                    // not the route or event name.
                    Tintable.foodScanner
                } else {
                    Tintable.photoCameraSelect
                },
                contentDescription = stringResource(id = R.string.image_tracking),
                onClick = {
                    coroutineScope.launch {
                        // Inside the launched coroutine, routing runs before the food_scan_tap
                        // event.
                        context.routeToScreen(
                            Uri.parse(context.getString(R.string.deeplink_photo_tracking))
                        )

                        GlobalTrackingAnalytics.trackTrackingCenter(
                            context = context,
                            screenData = trackingScreen,
                            name = "food_scan_tap"
                        )
                    }
                },
            ) else null,
            type = SearchType.OUTLINED,
        )
    }
}
