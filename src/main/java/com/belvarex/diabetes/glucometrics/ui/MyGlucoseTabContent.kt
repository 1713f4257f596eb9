/*
 * Fills a lazy list with the glucose tab: either one retry screen when the model reports a
 * full-screen error, or a header item with the optional quick-start card and glucose graph, the
 * visible event cards, an events header, the logged events or an empty state, and a bottom spacer.
 * Every user action goes back through the callback parameters and is not handled here. Event cards
 * shake horizontally when their model asks for it and then call onResetCardAnimation with their
 * id.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.diabetes.R
import com.belvarex.diabetes.common.RetryScreen
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.ChartEventUiModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.MyGlucoseUIModel
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.theme.WWTheme
import java.util.Date

internal fun LazyListScope.renderMyGlucoseTabContent(
    targetClickListener: () -> Unit,
    uiModel: MyGlucoseUIModel,
    onChartEvent: (ChartEventUiModel) -> Unit,
    onScanTagSelected: (String, ScanTag) -> Unit,
    onCardDismissed: (String) -> Unit,
    onLogEventClicked: (String, Date, ScanTag) -> Unit,
    onReloadScreen: () -> Unit,
    onGuideCardDismissed: () -> Unit,
    onResetCardAnimation: (String) -> Unit
) {
    // Shared horizontal inset for the event rows. Later rows chain more modifiers onto it, and
    // each chain builds a new modifier, so rows do not affect one another.
    val eventsModifier = Modifier.padding(horizontal = 16.dp)

    // On a full-screen error, the retry screen is the only item and nothing else in the tab is
    // added.
    if (uiModel.isFullScreenError) {
        item {
            RetryScreen(
                modifier = Modifier.height(500.dp),
                message = `$InternalALPlugin`.getStringCompose(R.string.tir_retry_message),
                testTag = "glucose_tab_retry_btn",
                onRetry = onReloadScreen
            )
        }
    } else {
        // The quick-start card and the graph share one lazy item, so they scroll as one unit and
        // the card pushes the graph down when shown.
        item {
            if (uiModel.shouldDisplayQuickStartCard) {
                QuickStartGuideCardView(
                    targetClickListener = targetClickListener,
                    onGuideDismissClicked = onGuideCardDismissed,
                    modifier = Modifier.padding(top = 18.dp).padding(horizontal = 16.dp).padding(bottom = 8.dp),
                    quickStartGuideCardUIModel = uiModel.quickStartGuideCardUIModel,
                )
            }
            GlucoseGraphWithHeader(
                modifier = Modifier
                    .focusGroup()
                    .focusable()
                    .background(color = WWTheme.myGlucoseBackground())
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .padding(bottom = 16.dp)
                    .testTag("glucose_graph_with_header"),
                lastScanGlucoseValue = uiModel.lastScanGlucoseValue,
                lastScanFormattedDate = uiModel.lastScanFormattedDate,
                pastDateFormatted = uiModel.pastDateFormatted,
                unit = BgUnits.MG_DL,
                targetRange = uiModel.targetRange,
                chartData = uiModel.chartData,
                lastDataPoint = uiModel.lastEntryDataPoint,
                chartEvents = uiModel.chartEvents,
                maximumHour = uiModel.chartLatestHour,
                displayType = uiModel.displayType,
                glucoseEventClick = onChartEvent,
                onScanTagSelected = onScanTagSelected,
                infoButtonClick = targetClickListener
            )
        }

        // Only cards with showEventCard set are listed. Rows are keyed by eventId, so each row's
        // remembered offset follows its event, not its position.
        items(
            items = uiModel.cardEvents.filter { it.showEventCard },
            key = { it.eventId },
            contentType = { null }
        ) { cardEvent ->
            val offsetX = remember { Animatable(0f) }

            // The effect restarts only when shouldAnimate changes. The callback at the end lets
            // the model clear the flag, because a later request with the flag still true would
            // keep the same key and would not shake again. If the row leaves composition
            // mid-shake, the coroutine is cancelled before the callback runs.
            LaunchedEffect(cardEvent.shouldAnimate) {
                if (cardEvent.shouldAnimate) {
                    offsetX.animateTo(
                        targetValue = 0f,
                        animationSpec = getShakeKeyFrames()
                    )
                    onResetCardAnimation(cardEvent.eventId)
                }
            }

            GlucoseEventCardView(
                uiModel = cardEvent,
                modifier = eventsModifier
                    .padding(top = 8.dp)
                    .offset(x = offsetX.value.dp)
                    .testTag("card_event_${cardEvent.eventId}"),
                scanTagClicked = { onScanTagSelected(cardEvent.eventId, it) },
                onDismissClicked = { onCardDismissed(cardEvent.eventId) },
            )
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
            // The string is read in the composable scope, because the semantics lambda below is
            // not a composable context.
            val description = `$InternalALPlugin`.getStringCompose(R.string.abbott_today_events_content_description)
            EventsHeader(
                modifier = eventsModifier.testTag("events_header").clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the header's children, so
                    // accessibility services hear only this heading and description.
                    heading()
                    contentDescription = description
                }
            )
        }

        // Three cases: a null list shows EventNotDetected, an empty list shows NoDataNoEvents, and
        // otherwise there is one unkeyed item per logged event. Inside forEach, the name it refers
        // to the single event, not the list.
        uiModel.logEvents?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    item {
                        ItemEventLog(
                            modifier = eventsModifier
                                .testTag("log_event_${it.eventId}"),
                            event = it
                        ) {
                            onLogEventClicked(it.eventId, it.date, it.scanTag)
                        }
                    }
                }
            } else {
                item {
                    NoDataNoEvents(
                        modifier = eventsModifier
                            .testTag("log_no_events")
                    )
                }
            }
        } ?: item {
            EventNotDetected(
                modifier = eventsModifier.testTag("events_not_detected")
            )
        }

        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Builds the card shake with a 600 ms duration and keyframes every 60 ms. Tracing i from 1 to 8
 * through i % 3 gives -4, 0, 4, -4, 0, 4, -4, 0 at 60 to 480 ms. The animation then eases to the
 * target 0 at 600 ms. The caller applies these values as dp offsets on x.
 */
private fun getShakeKeyFrames(): AnimationSpec<Float> = keyframes {
    durationMillis = 600
    for (i in 1..8) {
        val offset = when (i % 3) {
            1 -> -4f
            0 -> 4f
            else -> 0f
        }
        // durationMillis / 10 is 60, so the keyframes stop at 480 ms and the last 120 ms settle at
        // the target value.
        val timeStamp = (durationMillis / 10) * i
        offset at timeStamp with FastOutLinearInEasing
    }
}
