/*
 * Renders an explore tab as a column with a hero video carousel on top and a short workshop list
 * below, both read from ActivityTabViewModel state. The composable gets the view model, subscribes
 * to two state properties and dispatches Load once when it enters composition. Each section
 * appears only while its property is non-null, so until loading fills them only the bottom spacer
 * shows. Tapping a hero card opens WWExoVideoActivity with the card's action URL. Tapping a
 * workshop or the section's call-to-action opens a URL through an ACTION_VIEW intent.
 */
package com.belvarex.explore.ui.tabs.activity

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
import com.belvarex.exoplayer.activity.WWExoVideoActivity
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
fun ActivityExploreScreen(
    modifier: Modifier = Modifier,
    nestedScrollInterop: NestedScrollConnection,
) {
    val viewModel: ActivityTabViewModel = mavericksViewModel()
    val context = LocalContext.current
    // Each collectAsState call subscribes to one property, so recomposition follows changes to the
    // workshops or to the carousel separately.
    val workshopEvents by viewModel.collectAsState(ActivityTabState::workshops)
    val featuredVideoCarousel by viewModel.collectAsState(ActivityTabState::featuredVideoCarousel)

    // 一次性触发加载
    LaunchedEffect(Unit) {
        // Keying on Unit runs this once per entry into composition; ordinary recomposition does
        // not dispatch Load again.
        viewModel.dispatch(ActivityTabAction.Load)
    }

    Column(
        modifier = modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 视频卡片列表（HeroCardCarousel）
        featuredVideoCarousel?.let { fv ->
            val heroCardUiModels = (fv.cards ?: emptyList()).map { card ->
                HeroCardUiModel(
                    imageUrl = HeroCardUiModel.ImageUrl(card.image?.url ?: ""),
                    title = card.title ?: "",
                    tag = card.tag ?: "",
                    durationText = card.showPlayable?.description ?: "",
                    onClick = {
                        val uri = Uri.parse(card.action?.url ?: "")
                        val config = VideoConfig(uri = uri, mediaMetadata = WWMediaMetadata(MediaScreen(screenName= "ActivityExploreScreen")))
                        val wwIntentConfig = WWExoVideoActivity.IntentConfig(config, null, true, null)
                        context.startActivity(WWExoVideoActivity.getIntent(context, wwIntentConfig))
                    }
                )
            }
            // Null card fields fall back to empty strings rather than dropping the card, so each
            // card in the list yields exactly one carousel item.
            HeroCardCarousel(items = heroCardUiModels)
        }

        // Workshops
        workshopEvents?.let { list ->
            Spacer(Spacing16)
            // Only the first five events are shown: with three events all three map, with eight
            // the last three are dropped. The meta line joins the localized start time, computed
            // against Clock.System.now() at composition, and the camera-options string with a
            // bullet separator.
            val items = list.take(5).map { event ->
                val meta = "${TimeFormatUtils.formatEventDateTimeLocalized(event.startTime, Clock.System.now(), Locale.getDefault())} \u2219 ${stringResource(R.string.explore_workshops_cameras, event.cameraOptions)}"
                // isLocked is the inverse of openToAll, and a tap does nothing when joinUrl is
                // null.
                WorkshopItemUiModel(
                    title = event.displayTitle ?: "",
                    description = meta,
                    isLocked = !event.openToAll,
                    onClick = {
                        event.joinUrl?.let {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        }
                    },
                    calloutText = ""
                )
            }
            // The call-to-action opens a fixed external workshop listing that does not depend on
            // the loaded events, and the unlock button is hidden.
            WorkshopSection(
                uiModel = WorkshopSectionUiModel(
                    title = "Activity Workshops",
                    onCtaClick = {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://workshops.example/us/find-a-workshop/virtual?filter=activity")
                            )
                        )
                    },
                    showUnlockButton = false,
                    workshopItems = items
                ),
                modifier = Modifier.padding(horizontal = Spacing16.dimen)
            )
        }

        // 底部留白
        Spacer(Spacing88)
    }
}
