/*
 * Draws the What to Eat explore tab from a Mavericks view model. It reads four slices of
 * WhatToEatTabState and dispatches Load on first composition, then LoadWorkshops once a workshop
 * section arrives, so workshops always follow the first load. It then shows either a full-page
 * error with retry, or a column holding a hero video carousel and up to five workshop items.
 * Carousel taps open WWExoVideoActivity with the card's action URL; workshop and section taps open
 * their URLs through ACTION_VIEW.
 */
package com.belvarex.explore.ui.wte

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.exoplayer.activity.WWExoVideoActivity
import com.belvarex.exoplayer.player.presentation.ControlConfig
import com.belvarex.exoplayer.player.presentation.VideoConfig
import com.belvarex.explore.ui.R
import com.belvarex.explore.ui.components.HeroCardCarousel
import com.belvarex.explore.ui.components.HeroCardUiModel
import com.belvarex.explore.ui.components.WorkshopItemUiModel
import com.belvarex.explore.ui.components.WorkshopSection
import com.belvarex.explore.ui.components.WorkshopSectionUiModel
import com.belvarex.explore.ui.tabs.common.TimeFormatUtils
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing88
import kotlinx.datetime.Clock
import java.util.Locale

@Composable
fun WhatToEatExploreScreen(
    modifier: Modifier = Modifier,
    nestedScrollInterop: NestedScrollConnection
) {
    // Captured here so the click lambdas below, which run outside composition, can start
    // activities.
    val context = LocalContext.current
    val viewModel: WhatToEatTabViewModel = mavericksViewModel()
    // Each selector subscribes to a single state property, so a change to one slice recomposes
    // with only that value updated.
    val workshops by viewModel.collectAsState(WhatToEatTabState::workshops)
    val workshopsSection by viewModel.collectAsState(WhatToEatTabState::workshopsSection)
    val featuredVideoCarousel by viewModel.collectAsState(WhatToEatTabState::featuredVideoCarousel)

    val showErrorScreen by viewModel.collectAsState(WhatToEatTabState::isError)

    // Keyed on Unit, so the initial load runs once while this composable stays in composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatch(WhatToEatTabAction.Load)
    }
    // Keyed on the section value, so the effect runs again whenever the section changes; a null
    // section is skipped, and a new non-null section dispatches LoadWorkshops again.
    LaunchedEffect(workshopsSection) {
        if (workshopsSection != null){
            // Load workshops once the section is available
            viewModel.dispatch(WhatToEatTabAction.LoadWorkshops)
        }
    }

   // The early return means nothing below is composed while isError is true. Retry dispatches only
   // Load, so workshops reload through the effect above only if the section value then changes.
   if (showErrorScreen) {
       EmptyStateFullPage(
           stringResource(R.string.explore_tab_error_screen_title),
           null,
           illustration = Illustrations.error,
           ctaButtonText = stringResource(R.string.explore_tab_error_retry_button_title),
           ctaButtonOnClick = { viewModel.dispatch(WhatToEatTabAction.Load) },
           modifier = Modifier.padding(top = Spacing16.dimen)
       )
       return
   }

    Column(
        modifier = modifier
            .background(color = WWTheme.systemTokens.bgGrey.colorRef)
            .padding(bottom = Spacing88.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null carousel draws nothing, and null cards give the carousel an empty list.
        featuredVideoCarousel?.let { carousel ->
            HeroCardCarousel(
                items = carousel.cards?.map {
                    // Missing card fields fall back to empty strings; the duration label comes
                    // from the playable's description, not from a computed time.
                    HeroCardUiModel(
                        imageUrl = HeroCardUiModel.ImageUrl(it.image?.url ?: ""),
                        title = it.title ?: "",
                        tag = it.tag ?: "",
                        durationText = it.showPlayable?.description ?: "",
                        onClick = {
                            val actionUrl = Uri.parse(it.action?.url ?: "")
                            val mediaMetadata = WWMediaMetadata(MediaScreen("WhatToEatExploreScreen"))
                            val config = WWExoVideoActivity.getIntent(
                                context,
                                WWExoVideoActivity.IntentConfig(
                                    videoConfig = VideoConfig(
                                        actionUrl, mediaMetadata
                                    ),
                                    controlConfig = ControlConfig(supportsFullScreen = true, showCloseButton = true)
                                )
                            )
                            context.startActivity(
                                config
                            )
                        },
                    )
                } ?: listOf())
        }

        // An empty list is treated like null, so the workshop section is hidden unless at least
        // one event exists.
        val workshopEvents = workshops?.takeIf { it.isNotEmpty() }

        workshopsSection?.let { section ->
            workshopEvents?.let { value ->
                Spacer(Spacing16)
                // Items are capped at five. Each description is the localized start time relative
                // to now, then " ∙ ", then the camera string, for example "<time> ∙ <cameras
                // text>". An event is shown locked when it is not open to all. Tapping an event
                // with no join URL does nothing, and the section call to action ignores a null or
                // empty URL.
                WorkshopSection(
                    uiModel = WorkshopSectionUiModel(
                        title = section.title,
                        workshopItems = value.take(5).map { event ->
                            WorkshopItemUiModel(
                                title = event.displayTitle ?: "",
                                description = TimeFormatUtils.formatEventDateTimeLocalized(event.startTime, currentInstant = Clock.System.now(), locale = Locale.getDefault()) + " ∙ ${
                                stringResource(
                                    R.string.explore_workshops_cameras,
                                    event.cameraOptions
                                )
                            }",
                                isLocked = !event.openToAll,
                                onClick = {
                                    event.joinUrl?.let { join ->
                                        context.startActivity(
                                            Intent(Intent.ACTION_VIEW, Uri.parse(join))
                                        )
                                    }
                                },
                                calloutText = "",
                            )
                        },
                        showUnlockButton = false,
                        onCtaClick = {
                            section.action.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                        },
                    ),
                    modifier = Modifier.padding(horizontal = Spacing16.dimen),
                )
            }
        }
        // This adds trailing space after the content, on top of the column's own bottom padding.
        Spacer(Spacing88)
    }
}
