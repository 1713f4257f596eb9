/*
 * Draws the food dashboard's search header: an outer box whose background is light or dark
 * depending on whether the user has GLP enabled and the combined program feature is on, holding a
 * grey padded column with a search button and a guidance banner below it. Tapping the search bar
 * does not navigate directly; it sets a remembered flag, and a LaunchedEffect keyed on that flag
 * opens the search deeplink and then clears the flag. The barcode icon always routes to the
 * scanner, while the photo icon exists only when the photo experiment says so and also logs an
 * analytics action.
 */
package com.belvarex.myday.refresh.ui.compose

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.contextualonboarding.ui.GuidanceBanner
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.search.SearchButton
import com.belvarex.designsystem.inputs.search.SearchIconButtonModel
import com.belvarex.designsystem.inputs.search.SearchType
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.myday.R
import com.belvarex.program.experiments.PhotoTrackingExperiment
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing60
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.tutorial.showcase.target.tutorialTag
import kotlinx.coroutines.launch

@Composable
fun FoodSearchBDSView(
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    // Runs on every composition of this function, taking focus away from whatever holds it each
    // time the header recomposes.
    LocalFocusManager.current.clearFocus()
    // The lambda reads no Compose state, so the screen analytics object is built once and then
    // reused across recompositions.
    val screenAnalytics by remember {
        derivedStateOf {
            context.getAppComponent().analytics().forScreen(ScreenName("food_dashboard"))
        }
    }
    // Collecting the user flow recomposes this view whenever the user changes, which is what lets
    // the GLP check below update.
    val user by LocalContext.current.getAppComponent().userManager().userFlow.collectAsState()
    // Keyed on the combined boolean itself, so the remembered value is recomputed only when that
    // result flips; for example GLP enabled with the feature on gives true and the light
    // background.
    val isGlpCombined = remember(user.isGlpEnabled() && CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()) {
        user.isGlpEnabled() && CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()
    }
    val background = if (isGlpCombined) {
        WWTheme.systemTokens.bgLight
    } else {
        WWTheme.systemTokens.bgDark
    }
    // Despite the name this holds a shape, with large radius on the two top corners and square
    // bottom corners.
    val state = WWShape.RoundedCornerShape(
        topStart = Radius.Large,
        topEnd = Radius.Large,
        bottomStart = Radius.None,
        bottomEnd = Radius.None
    )
    // Set true by a search tap and consumed by the effect below.
    var searchBarClicked by remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()
    val showingPhotoCapture = PhotoTrackingExperiment.isShowingPhotoCapture
    val shouldShowNewIcon = PhotoTrackingExperiment.shouldShowNewIcon

    // Resetting the flag to false after routing is what lets a later tap change the key again;
    // without it a second tap would set true to true and the effect would not relaunch. The
    // relaunch caused by the reset sees false and does nothing.
    LaunchedEffect(searchBarClicked) {
        if (searchBarClicked) {
            context.routeToScreen(Uri.parse(context.getString(R.string.deeplink_searchtracking)))
            searchBarClicked = false
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(background.colorRef)
            .clip(state.shape),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        // This Column and the inner Box start from a fresh Modifier, so the caller's modifier
        // applies only to the outer Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .padding(
                    start = Spacing16.dimen,
                    top = Spacing16.dimen,
                    end = Spacing16.dimen,
                    bottom = Spacing4.dimen,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // Fixed at Spacing60 high so the search button row keeps a constant height above the
            // spacer and banner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Spacing60.dimen),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                val text = stringResource(R.string.search_for_food)
                val barcodeModel = SearchIconButtonModel(
                    icon = WWIcon.Tintable.barcode,
                    contentDescription = stringResource(R.string.nav_barcode_scanner),
                    onClick = {
                        context.routeToScreen(
                            Uri.parse(context.getString(R.string.deeplink_barcode_scanner))
                        )
                    }
                )
                // Null when the experiment hides photo capture, and that null is what is passed as
                // the right icon.
                val photoModel: SearchIconButtonModel? = if (showingPhotoCapture) {
                    SearchIconButtonModel(
                        icon = if (shouldShowNewIcon) WWIcon.Tintable.foodScanner else WWIcon.Tintable.photoCameraSelect,
                        contentDescription = stringResource(R.string.image_tracking),
                        onClick = {
                            screenAnalytics.track(AnalyticsEvent.Action("nav_photo_tracker"))
                            scope.launch {
                                // Navigation runs in the composition-scoped coroutine after the
                                // analytics event has been tracked synchronously.
                                context.routeToScreen(Uri.parse(context.getString(R.string.deeplink_photo_tracking)))
                            }
                        },
                        tutorialTag = "photo_tracking_button"
                    )
                } else {
                    null
                }
                // Remembered so the same lambda instance is handed to SearchButton on each
                // recomposition.
                val onSearchClick = remember { { searchBarClicked = true } }
                SearchButton(
                    text = text,
                    onClick = onSearchClick,
                    modifier = Modifier.tutorialTag("FOOD_SEARCH_TUTORIAL_TAG"),
                    leftIconButton = barcodeModel,
                    rightIconButton = photoModel,
                    type = SearchType.ELEVATED
                )
            }
            Spacer(modifier = Modifier.height(Spacing16.dimen))
            // Given both tool slugs and the same context used for routing above.
            GuidanceBanner(
                slugs = setOf(
                    GuidanceSlug.ZPF_TOOL,
                    GuidanceSlug.WEEKLIES_TOOL
                ),
                modifier = Modifier.padding(bottom = Spacing4.dimen),
                context = context
            )
        }
    }
}
