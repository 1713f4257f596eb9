/*
 * Fills a LazyColumn in a fixed order: the chart, the track buttons, an optional connect-device
 * card, the records, and, when GLUCOSE_BDS_ANDROID is enabled, a closing divider. All values and
 * callbacks are captured at construction, and items are emitted only when the object is invoked
 * with a LazyListScope. The isGlucoseBDS flag decides how the records appear. They are either
 * shown as per-day sections separated by dividers or merged into one list for
 * trackedEntriesOfDayBDS.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvarex.diabetes.details.presentation.State
import com.belvarex.diabetes.details.ui.TrackEntry
import com.belvarex.diabetes.details.ui.trackedEntriesOfDay
import com.belvarex.diabetes.domain.model.GlucoseEntry
import com.belvarex.diabetes.domain.model.TrackedEntriesOfDay
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.uicomponents.chart.graph.SelectedDot

import java.util.ArrayList
import java.util.Date

/**
 * Every field is a val, so new state or days are shown only by building a new instance.
 */
internal class LazyColumnContent(
    private val state: State,
    private val isGlucoseBDS: Boolean,
    private val days: List<TrackedEntriesOfDay>,
    private val glucoseLogReading: String,
    private val glucoseLogEvent: String,
    private val infoButtonClick: () -> Unit,
    private val dotSelected: (SelectedDot) -> Unit,
    private val nothingSelected: () -> Unit,
    private val trackButtonClick: () -> Unit,
    private val trackWeight: () -> Unit,
    private val clickConnectDeviceCard: () -> Unit,
    private val dismissConnectDeviceCard: () -> Unit,
    private val emptyTrackClick: (Date) -> Unit,
    private val dailyLogModifier : Modifier,
    private val glucoseEntryEdit:(trackEntry: GlucoseEntry) -> Unit,

) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            BDSChartItemContent(
                state = state,
                infoButtonClick = infoButtonClick,
                dotSelected = dotSelected,
                nothingSelected = nothingSelected
            )
        }

        lazyColumn.item  {
            BDSTrackButtonsItem(
                isGlucoseBDS = isGlucoseBDS,
                state = state,
                trackButtonClick = trackButtonClick,
                trackWeight = trackWeight
            )
        }

        // This item exists only while shouldDisplayConnectDeviceCard is true; both card callbacks
        // are forwarded unchanged.
        if (state.shouldDisplayConnectDeviceCard) {
            lazyColumn.item {
                BDSConnectDeviceItem(clickConnectDeviceCard, dismissConnectDeviceCard)
            }
        }

        // Per-day layout: a leading divider, then each day followed by its own divider, so 2 days
        // give 3 dividers.
        if (!isGlucoseBDS) {
            lazyColumn.item {
                HorizontalDivider(
                    thickness = 4.dp,
                    color = DiabetesTheme.colors.dividerColor
                )
            }

            // Days are emitted in list order; dailyLogModifier styles both titles and
            // placeholders, and taps on an empty day go to emptyTrackClick with a Date.
            days.forEach { dateDailyLog ->
                lazyColumn.trackedEntriesOfDay(
                    onNoEntriesClicked = emptyTrackClick,
                    day = dateDailyLog,
                    titleModifier = dailyLogModifier,
                    placeholderModifier = dailyLogModifier,
                    entryContent = { trackEntry ->
                        TrackEntry(
                            glucoseEntry = trackEntry,
                            modifier = Modifier
                                .background(DiabetesTheme.colors.sectionBackground)
                                .clickable {
                                    // Clickable sits between background and padding, so the whole
                                    // padded row is the touch target and passes that exact entry.
                                    glucoseEntryEdit(trackEntry)
                                }
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }
                )

                lazyColumn.item {
                    HorizontalDivider(
                        thickness = 4.dp,
                        color = DiabetesTheme.colors.dividerColor
                    )
                }
            }
        } else {
            // glucose reading entries for BDS
            val trackedEntries: ArrayList<GlucoseEntry>  = arrayListOf()
            // Merges entries from all days in day order and drops the grouping; for example, days
            // with 2, 0 and 3 entries give 5.
            days.filter { !it.entries.isEmpty() }.forEach{
                trackedEntries.addAll(it.entries)
            }

            val readings = arrayListOf<GlucoseData>()

            // single reading built from the log reading and event texts, shown hidden
            readings.add(GlucoseData(glucoseLogReading, event = glucoseLogEvent, isTitle = true))

            // Only this single divider precedes the merged list; no divider follows it in this
            // branch.
            lazyColumn.item {
                HorizontalDivider(
                    thickness = 4.dp,
                    color = DiabetesTheme.colors.dividerColor
                )
            }

            lazyColumn.trackedEntriesOfDayBDS(
                glucoseEntries = trackedEntries,
                glucoseDataLog = readings,
                clickedCallback = GlucoseEntryEditAction(glucoseEntryEdit)
            )
        }

        // The flag is checked at each invoke, so the closing divider follows whatever the flag
        // reads when the content is built.
        if(isEnabled(GlucoseBDSFeature.GLUCOSE_BDS_ANDROID))  {
            lazyColumn.item {
                AllRecordsDivider()
            }
        }
    }
}

/**
 * Closes the list after all the records: the same 4dp divider as between the days.
 */
@Composable
internal fun AllRecordsDivider() {
    HorizontalDivider(
        thickness = 4.dp,
        color = DiabetesTheme.colors.dividerColor
    )
}
